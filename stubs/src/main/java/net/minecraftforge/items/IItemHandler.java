// Stand-in for Forge's IItemHandler (the host, not served here): item slots offered to other code.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
