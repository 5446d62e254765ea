// Stand-in for GeckoLib's AnimationData (not served here): one animatable's controllers by name.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationData {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public void addAnimationController(AnimationController<?> controller) {
        controllers.put(controller.getName(), controller);
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return controllers;
    }

    /** The host's animation tick for every controller. */
    public void tick(boolean moving) {
        controllers.values().forEach(controller -> controller.tick(moving));
    }
}
