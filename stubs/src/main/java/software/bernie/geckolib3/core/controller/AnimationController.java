// Stand-in for GeckoLib's AnimationController (not served here): a predicate that picks the animation, and what is playing.
package software.bernie.geckolib3.core.controller;

import java.util.List;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    private final String name;
    private final IAnimationPredicate<T> predicate;
    private AnimationState state = AnimationState.Stopped;
    private List<AnimationBuilder.Step> animations = List.of();
    private int index;
    private boolean setThisTick;
    private boolean needsReload;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.name = name;
        this.predicate = predicate;
    }

    public String getName() {
        return name;
    }

    /** Starts the builder's animations, unless they are already the current ones and no reload was asked. */
    public void setAnimation(AnimationBuilder builder) {
        if (needsReload || !builder.getSteps().equals(animations)) {
            this.animations = List.copyOf(builder.getSteps());
            this.index = 0;
            this.state = AnimationState.Running;
            this.setThisTick = true;
            this.needsReload = false;
        }
    }

    public void markNeedsReload() {
        this.needsReload = true;
    }

    public AnimationState getAnimationState() {
        return state;
    }

    /** The name of the animation playing, or null once stopped. */
    public String getCurrentAnimation() {
        return state == AnimationState.Running ? animations.get(index).name() : null;
    }

    /** The host's animation tick: the predicate runs, then an animation played once gives way to the next or stops. */
    public void tick(boolean moving) {
        setThisTick = false;
        predicate.test(new AnimationEvent<>(this, moving));
        if (state == AnimationState.Running && !setThisTick && !animations.get(index).loop().repeats()
                && ++index == animations.size()) {
            state = AnimationState.Stopped;
        }
    }

    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
