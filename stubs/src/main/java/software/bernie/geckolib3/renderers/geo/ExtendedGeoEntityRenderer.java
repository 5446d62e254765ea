// Stand-in for GeckoLib's ExtendedGeoEntityRenderer (not served here): the per-bone texture, item and block hooks a renderer fills in.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * None of these hooks is ever called, and the inherited render draws nothing, unlike GeckoLib,
 * which calls them for each bone it draws.
 */
public abstract class ExtendedGeoEntityRenderer<T extends LivingEntity & IAnimatable> extends GeoEntityRenderer<T> {
    protected ExtendedGeoEntityRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager, modelProvider);
    }

    protected abstract boolean isArmorBone(GeoBone bone);

    protected abstract ResourceLocation getTextureForBone(String boneName, T animatable);

    protected abstract ItemStack getHeldItemForBone(String boneName, T animatable);

    protected abstract ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack stack, String boneName);

    protected abstract BlockState getHeldBlockForBone(String boneName, T animatable);

    protected abstract void preRenderItem(PoseStack poseStack, ItemStack stack, String boneName, T animatable, IBone bone);

    protected abstract void preRenderBlock(PoseStack poseStack, BlockState state, String boneName, T animatable);

    protected abstract void postRenderItem(PoseStack poseStack, ItemStack stack, String boneName, T animatable, IBone bone);

    protected abstract void postRenderBlock(PoseStack poseStack, BlockState state, String boneName, T animatable);
}
