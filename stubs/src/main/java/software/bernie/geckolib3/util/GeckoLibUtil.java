// Stand-in for GeckoLib's GeckoLibUtil (not served here): makes factories; the host's animation tick for an entity.
package software.bernie.geckolib3.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    public static AnimationFactory createFactory(IAnimatable animatable) {
        return new AnimationFactory(animatable);
    }

    /** Runs one animation tick for the entity (moving when its motion has a horizontal part) and returns its data. */
    public static <E extends Entity & IAnimatable> AnimationData tickAnimations(E entity) {
        Vec3 motion = entity.m_20184_();
        boolean moving = motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 1.0E-7;
        AnimationData data = entity.getFactory().getOrCreateAnimationData(entity.m_142049_());
        data.tick(moving);
        return data;
    }
}
