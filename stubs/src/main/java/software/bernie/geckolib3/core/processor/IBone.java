// Stand-in for GeckoLib's IBone (not served here): a bone of a model.
package software.bernie.geckolib3.core.processor;

public interface IBone {
}
