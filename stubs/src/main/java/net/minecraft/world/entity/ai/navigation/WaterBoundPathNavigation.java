// Stand-in for Minecraft's WaterBoundPathNavigation (the host, not served here).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;

public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        // Creates no swimming node evaluator first, unlike Minecraft.
        return new PathFinder(f_26508_, maxVisitedNodes);
    }
}
