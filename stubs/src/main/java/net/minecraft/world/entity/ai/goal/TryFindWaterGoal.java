// Stand-in for Minecraft's TryFindWaterGoal (the host, not served here): a mob on land heads for water nearby; it claims no flag, so other goals still run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;

public class TryFindWaterGoal extends Goal {
    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return !mob.m_20069_();
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        BlockPos at = mob.m_142538_();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos pos = at.m_142082_(dx, 0, dz);
                if (mob.f_19853_.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                    mob.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.0D);
                    return;
                }
            }
        }
    }
}
