// Stand-in for Minecraft's HumanoidArm (the host, not served here).
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
