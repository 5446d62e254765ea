// Stand-in for Minecraft's MeleeAttackGoal (the host, not served here): chase the target and hit it when in reach, with a cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        // Stored but never read in this stub; Minecraft uses it to keep chasing a target the mob
        // cannot see.
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speedModifier);
        f_25540_.m_21561_(true);
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_21561_(false);
        f_25540_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        // This stub re-paths on every tick, whereas Minecraft waits some ticks between path
        // updates.
        f_25540_.m_21573_().m_5624_(target, speedModifier);
        this.ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        m_6739_(target, f_25540_.m_20280_(target));
    }

    protected void m_6739_(LivingEntity target, double distanceSqr) {
        if (distanceSqr <= m_6639_(target) && ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = 20;
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            f_25540_.m_7327_(target);
        }
    }

    protected double m_6639_(LivingEntity target) {
        return f_25540_.m_20205_() * 2.0F * f_25540_.m_20205_() * 2.0F + target.m_20205_();
    }
}
