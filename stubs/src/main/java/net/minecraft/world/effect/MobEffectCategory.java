// Stand-in for Minecraft's MobEffectCategory (the host, not served here).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
