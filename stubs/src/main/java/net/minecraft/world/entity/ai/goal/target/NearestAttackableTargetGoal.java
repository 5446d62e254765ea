// Stand-in for Minecraft's NearestAttackableTargetGoal (the host, not served here): targets the nearest living entity of a class that the predicate accepts and that is not an ally.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    @Nullable
    private final Predicate<LivingEntity> predicate;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    /**
     * mustSee and mustReach are dropped, so hidden or unreachable entities still qualify;
     * Minecraft checks sight and, when asked, reachability.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> predicate) {
        super(mob);
        this.f_26048_ = targetType;
        this.f_26049_ = randomInterval;
        this.predicate = predicate;
    }

    @Override
    public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_21187_().nextInt(f_26049_) != 0) return false;
        m_26073_();
        return f_26137_ != null;
    }

    /** Finds the nearest candidate within follow range. */
    protected void m_26073_() {
        double range = f_26135_.m_21051_(Attributes.f_22277_) != null ? f_26135_.m_21133_(Attributes.f_22277_) : 16.0D;
        this.f_26137_ = f_26135_.f_19853_.getEntities().stream()
                .filter(f_26048_::isInstance).map(f_26048_::cast)
                .filter(e -> e != f_26135_ && e.m_6084_() && !f_26135_.m_7307_(e) && f_26135_.m_20280_(e) <= range * range)
                .filter(e -> predicate == null || predicate.test(e))
                .min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26137_);
    }
}
