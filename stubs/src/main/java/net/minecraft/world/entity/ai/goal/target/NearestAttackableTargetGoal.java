// Stand-in for Minecraft's NearestAttackableTargetGoal (the host, not served here): now and then targets the nearest entity of a class, within follow range, that the predicate accepts.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob f_26135_;
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> selector;
    @Nullable
    private LivingEntity target;

    /** The stand-in has no sight lines or paths, so mustSee and mustReach don't narrow the search. */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.f_26135_ = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector == null ? e -> true : selector;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double range() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_21187_().nextInt(randomInterval) != 0) return false;
        double range = range();
        this.target = f_26135_.f_19853_.getEntities().stream().filter(targetType::isInstance).map(e -> (LivingEntity) e)
                .filter(e -> e != f_26135_ && e.m_6084_() && f_26135_.m_20280_(e) <= range * range && selector.test(e))
                .min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity current = f_26135_.m_5448_();
        return current != null && current.m_6084_() && f_26135_.m_20280_(current) <= range() * range();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        this.target = null;
    }
}
