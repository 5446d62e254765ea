// Stand-in for GeckoLib's ILoopType (not served here): how an animation plays.
package software.bernie.geckolib3.core.builder;

public interface ILoopType {
    /** Whether the animation starts over once it has played. */
    boolean repeats();

    enum EDefaultLoopTypes implements ILoopType {
        LOOP,
        PLAY_ONCE;

        @Override
        public boolean repeats() {
            return this == LOOP;
        }
    }
}
