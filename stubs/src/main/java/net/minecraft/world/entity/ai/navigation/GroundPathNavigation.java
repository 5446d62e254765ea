// Stand-in for Minecraft's GroundPathNavigation (the host, not served here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // Creates no walking node evaluator first, unlike Minecraft.
        return new PathFinder(f_26508_, maxVisitedNodes);
    }
}
