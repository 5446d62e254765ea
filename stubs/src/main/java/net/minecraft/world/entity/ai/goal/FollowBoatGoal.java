// Stand-in for Minecraft's FollowBoatGoal (the host, not served here): the stand-in's levels hold no boats, so it never finds one.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class FollowBoatGoal extends Goal {
    public FollowBoatGoal(PathfinderMob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
