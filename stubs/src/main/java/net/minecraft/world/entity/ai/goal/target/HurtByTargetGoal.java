// Stand-in for Minecraft's HurtByTargetGoal (the host, not served here): targets what last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        return attacker != null && attacker.m_6084_() && !f_26135_.m_7307_(attacker) && f_26135_.m_21213_() != timestamp;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        this.timestamp = f_26135_.m_21213_();
    }
}
