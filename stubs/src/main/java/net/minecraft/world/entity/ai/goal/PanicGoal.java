// Stand-in for Minecraft's PanicGoal (the host, not served here): a mob hurt by another in the last 100 ticks runs away from it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_21188_() != null && mob.f_19797_ - mob.m_21213_() < 100;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.m_21188_();
        mob.m_21573_().m_26519_(2 * mob.m_20185_() - attacker.m_20185_(), mob.m_20186_(), 2 * mob.m_20189_() - attacker.m_20189_(), speedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }
}
