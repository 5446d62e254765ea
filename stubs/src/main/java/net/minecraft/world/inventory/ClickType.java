// Stand-in for Minecraft's ClickType (the host, not served here): the kinds of slot click the host handles here.
package net.minecraft.world.inventory;

public enum ClickType {
    QUICK_MOVE
}
