/*
 * Draws the Dunkleo entity through GeckoLib's ExtendedGeoEntityRenderer with a new DunkleoModel.
 * Each render pass first calls m_85841_ on the pose stack, at 0.5f per axis when m_6162_() is true
 * and 1.0f per axis otherwise, and then the superclass renders. All of the per-bone hooks return
 * false or null, or are left empty.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.DunkleoModel;
import com.zalvavia.deadlydinospt.entity.marine.Dunkleo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.renderers.geo.ExtendedGeoEntityRenderer;

public class DunkleoRender extends ExtendedGeoEntityRenderer<Dunkleo> {

    public DunkleoRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DunkleoModel());
    }
    @Override
    public void render(GeoModel model, Dunkleo animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource,
                       VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The adjustment must come before super.render, because the superclass draws with this
        // same stack. For example, a Dunkleo with m_6162_() true gets 0.5f on x, y and z, and
        // every other Dunkleo gets 1.0f on all three.
        if (animatable.m_6162_()) {
            poseStack.m_85841_(0.5f, 0.5f, 0.5f);
        } else {
            poseStack.m_85841_(1.0f, 1.0f, 1.0f);
        }
        super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * False comes back for every bone, whatever is passed in.
     */
    protected boolean isArmorBone(GeoBone bone) {
        return false;
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureForBone(String boneName, Dunkleo animatable) {
        return null;
    }

    @Nullable
    @Override
    protected ItemStack getHeldItemForBone(String boneName, Dunkleo animatable) {
        return null;
    }

    /**
     * Null comes back for every item stack and bone name too.
     */
    protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack stack, String boneName) {
        return null;
    }

    @Nullable
    @Override
    protected BlockState getHeldBlockForBone(String boneName, Dunkleo animatable) {
        return null;
    }

    @Override
    protected void preRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Dunkleo animatable, IBone bone) {

    }

    @Override
    protected void preRenderBlock(PoseStack poseStack, BlockState state, String boneName, Dunkleo animatable) {

    }

    @Override
    protected void postRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Dunkleo animatable, IBone bone) {

    }

    @Override
    protected void postRenderBlock(PoseStack poseStack, BlockState state, String boneName, Dunkleo animatable) {

    }
}
