// Stand-in for Minecraft's HurtByTargetGoal (the host, not served here): targets the last mob that hurt this one, unless it is of an ignored class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null || !attacker.m_6084_() || mob.m_21213_() == timestamp) return false;
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) return false;
        }
        return true;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.m_21188_());
        this.timestamp = mob.m_21213_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
