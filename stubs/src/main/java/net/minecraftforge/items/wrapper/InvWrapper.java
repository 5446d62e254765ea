// Stand-in for Forge's InvWrapper (the host, not served here): a container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.m_8020_(slot);
    }
}
