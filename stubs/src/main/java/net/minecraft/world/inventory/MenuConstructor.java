// Stand-in for Minecraft's MenuConstructor (the host, not served here): builds a server menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public interface MenuConstructor {
    AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player);
}
