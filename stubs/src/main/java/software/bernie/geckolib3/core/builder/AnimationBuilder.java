// Stand-in for GeckoLib's AnimationBuilder (not served here): the animations a controller is asked to play, in order.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<Step> steps = new ArrayList<>();

    public AnimationBuilder addAnimation(String name, ILoopType loop) {
        steps.add(new Step(name, loop));
        return this;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public record Step(String name, ILoopType loop) {
    }
}
