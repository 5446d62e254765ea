// Stand-in for Minecraft's Abilities (the host, not served here).
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: items are not used up. */
    public boolean f_35937_;
}
