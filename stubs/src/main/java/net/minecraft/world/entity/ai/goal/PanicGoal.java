// Stand-in for Minecraft's PanicGoal (the host, not served here): for a while after being hurt, runs to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.f_25684_ = mob;
        this.f_25685_ = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // The hurt counts for 100 ticks.
        return f_25684_.m_21188_() != null && f_25684_.f_19797_ - f_25684_.m_21213_() < 100;
    }

    @Override
    public void m_8056_() {
        var random = f_25684_.m_21187_();
        f_25684_.m_21573_().m_26519_(f_25684_.m_20185_() + random.nextInt(11) - 5, f_25684_.m_20186_(),
                f_25684_.m_20189_() + random.nextInt(11) - 5, f_25685_);
    }

    @Override
    public boolean m_8045_() {
        return !f_25684_.m_21573_().m_26571_();
    }
}
