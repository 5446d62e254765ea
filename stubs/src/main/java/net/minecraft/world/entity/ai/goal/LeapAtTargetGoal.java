// Stand-in for Minecraft's LeapAtTargetGoal (the host, not served here): now and then leaps at a close target.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        if (mob.m_20160_() || target == null) return false;
        double distance = mob.m_20280_(target);
        return distance >= 4.0D && distance <= 16.0D && mob.m_21187_().nextInt(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        LivingEntity target = mob.m_5448_();
        // Uses the raw offset times 0.4, so farther targets leap faster; Minecraft first
        // normalizes the offset to 0.4.
        mob.m_20334_((target.m_20185_() - mob.m_20185_()) * 0.4D, yd, (target.m_20189_() - mob.m_20189_()) * 0.4D);
    }
}
