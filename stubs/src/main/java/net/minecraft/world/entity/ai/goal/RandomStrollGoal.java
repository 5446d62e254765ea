// Stand-in for Minecraft's RandomStrollGoal (the host, not served here): now and then walks to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25726_;
    protected final int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.f_25726_ = speedModifier;
        this.f_25730_ = interval;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return !f_25725_.m_20160_() && f_25725_.m_21187_().nextInt(f_25730_) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().m_26571_() && !f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        var random = f_25725_.m_21187_();
        // Shifts x and z by up to 10 and keeps the height; Minecraft's random spot may also change
        // height.
        f_25725_.m_21573_().m_26519_(f_25725_.m_20185_() + random.nextInt(21) - 10, f_25725_.m_20186_(),
                f_25725_.m_20189_() + random.nextInt(21) - 10, f_25726_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
