// Stand-in for Minecraft's BreathAirGoal (the host, not served here): the stand-in keeps no air supply, so a mob never runs short of air.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class BreathAirGoal extends Goal {
    public BreathAirGoal(PathfinderMob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
