// Stand-in for Minecraft's MoverType (the host, not served here).
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
