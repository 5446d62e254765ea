// Stand-in for GeckoLib's AnimatedGeoModel (not served here): names a creature's geo, animation and texture files.
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);
}
