// Stand-in for GeckoLib's AnimationFactory (not served here): keeps one AnimationData per id (an entity's id).
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    private final Map<Integer, AnimationData> data = new HashMap<>();

    public AnimationFactory(IAnimatable animatable) {
        this.animatable = animatable;
    }

    /** The id's data, its controllers registered by the animatable the first time it is asked for. */
    public AnimationData getOrCreateAnimationData(int id) {
        return data.computeIfAbsent(id, key -> {
            AnimationData created = new AnimationData();
            animatable.registerControllers(created);
            return created;
        });
    }
}
