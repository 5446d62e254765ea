// Stand-in for Minecraft's AvoidEntityGoal (the host, not served here): runs from the nearest entity of a class within range.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double sprintSpeedModifier;
    private final Predicate<LivingEntity> avoidPredicate;
    @Nullable
    protected T f_25016_;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, e -> true);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeedModifier, sprintSpeedModifier, predicateOnAvoidEntity);
    }

    /**
     * The walk speed modifier is ignored, so flight always uses the sprint modifier, whereas
     * Minecraft's AvoidEntityGoal walks and sprints only within 7 blocks.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeedModifier, double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.f_25015_ = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.avoidPredicate = avoidPredicate.and(predicateOnAvoidEntity);
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.f_25016_ = f_25015_.f_19853_.getEntities().stream().filter(avoidClass::isInstance).map(avoidClass::cast)
                .filter(e -> e != f_25015_ && f_25015_.m_20280_(e) < maxDist * maxDist && avoidPredicate.test(e))
                .min(Comparator.comparingDouble(f_25015_::m_20280_)).orElse(null);
        return f_25016_ != null;
    }

    @Override
    public void m_8056_() {
        // This stub flees to the threat's position mirrored through the mob, with no path check:
        // mob x 10 and threat x 4 give x 16.
        f_25015_.m_21573_().m_26519_(2 * f_25015_.m_20185_() - f_25016_.m_20185_(), f_25015_.m_20186_(),
                2 * f_25015_.m_20189_() - f_25016_.m_20189_(), sprintSpeedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !f_25015_.m_21573_().m_26571_();
    }
}
