/*
 * Renders the Atroci entity with GeckoLib's ExtendedGeoEntityRenderer and a new AtrociModel. On
 * each pass the pose stack first gets an m_85841_ call, with 0.5f on every axis if m_6162_() holds
 * and 1.0f if it does not, and the superclass then does the drawing. None of the per-bone hooks
 * adds anything: each returns false or null, or does nothing.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.AtrociModel;
import com.zalvavia.deadlydinospt.entity.carni.Atroci;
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

public class AtrociRender extends ExtendedGeoEntityRenderer<Atroci> {

    public AtrociRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AtrociModel());
    }
    @Override
    public void render(GeoModel model, Atroci animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource,
                       VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The branch runs before super.render, so the factor chosen here is already on the stack
        // when the model is drawn. An Atroci with m_6162_() true gets 0.5f, 0.5f, 0.5f, and every
        // other Atroci gets 1.0f, 1.0f, 1.0f.
        if (animatable.m_6162_()) {
            poseStack.m_85841_(0.5f, 0.5f, 0.5f);
        } else {
            poseStack.m_85841_(1.0f, 1.0f, 1.0f);
        }
        super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * No bone is ever reported here; the answer is false for every input.
     */
    protected boolean isArmorBone(GeoBone bone) {
        return false;
    }

    @Nullable
    @Override
    protected ResourceLocation getTextureForBone(String boneName, Atroci animatable) {
        return null;
    }

    @Nullable
    @Override
    protected ItemStack getHeldItemForBone(String boneName, Atroci animatable) {
        return null;
    }

    /**
     * Also null for every item stack and bone name.
     */
    protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack stack, String boneName) {
        return null;
    }

    @Nullable
    @Override
    protected BlockState getHeldBlockForBone(String boneName, Atroci animatable) {
        return null;
    }

    @Override
    protected void preRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Atroci animatable, IBone bone) {

    }

    @Override
    protected void preRenderBlock(PoseStack poseStack, BlockState state, String boneName, Atroci animatable) {

    }

    @Override
    protected void postRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Atroci animatable, IBone bone) {

    }

    @Override
    protected void postRenderBlock(PoseStack poseStack, BlockState state, String boneName, Atroci animatable) {

    }
}
