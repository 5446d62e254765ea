/*
 * Draws the Steth entity through GeckoLib's extended entity renderer with a StethModel, and
 * changes the pose stack by m_6162_() before each model draw. Every per-bone hook for a texture,
 * held item or held block returns null or false, and the item and block pre/post hooks are empty,
 * so nothing extra is drawn on any bone.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.StethModel;
import com.zalvavia.deadlydinospt.entity.marine.Steth;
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

public class StethRender extends ExtendedGeoEntityRenderer<Steth> {
    public StethRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StethModel());
    }

    /**
     * Calls m_85841_ with 0.5F on all three axes when animatable.m_6162_() is true and with 1.0F
     * otherwise, before super.render, so the superclass draws with the altered stack.
     */
    @Override
    public void render(GeoModel model, Steth animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable.m_6162_()) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        } else {
            poseStack.m_85841_(1.0F, 1.0F, 1.0F);
        }
        super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Returning false for every bone means no bone is handled as an armor bone.
     */
    protected boolean isArmorBone(GeoBone bone) {
        return false;
    }

    /**
     * Null for every bone name, so no bone gets a separate texture.
     */
    @Nullable
    @Override
    protected ResourceLocation getTextureForBone(String boneName, Steth animatable) {
        return null;
    }

    @Nullable
    @Override
    protected ItemStack getHeldItemForBone(String boneName, Steth animatable) {
        return null;
    }

    /**
     * Null for every stack and bone; getHeldItemForBone also returns null, so no bone reports an
     * item.
     */
    protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack stack, String boneName) {
        return null;
    }

    @Nullable
    @Override
    protected BlockState getHeldBlockForBone(String boneName, Steth animatable) {
        return null;
    }

    /**
     * Left empty, like preRenderBlock and both post hooks below, because no bone reports an item
     * or block for them to position.
     */
    @Override
    protected void preRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Steth animatable, IBone bone) {
    }

    @Override
    protected void preRenderBlock(PoseStack poseStack, BlockState state, String boneName, Steth animatable) {
    }

    @Override
    protected void postRenderItem(PoseStack poseStack, ItemStack stack, String boneName, Steth animatable, IBone bone) {
    }

    @Override
    protected void postRenderBlock(PoseStack poseStack, BlockState state, String boneName, Steth animatable) {
    }
}
