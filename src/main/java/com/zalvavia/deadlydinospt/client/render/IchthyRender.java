/*
 * Renders Ichthy entities with Geckolib's extended renderer and an IchthyModel. Each render call
 * first shows or hides the model's "Harness" bone according to animatable.isChested(). It then
 * calls m_85841_ on the pose stack, with 0.5F per axis when m_6162_() is true and 1.0F otherwise,
 * before passing everything to the base render. The per-bone getters return false or null and the
 * item and block hooks are empty, so no bone receives a texture, an item or a block from this
 * class.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.IchthyModel;
import com.zalvavia.deadlydinospt.entity.carni.Ichthy;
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

public class IchthyRender extends ExtendedGeoEntityRenderer<Ichthy> {

    public IchthyRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new IchthyModel());
    }

    /**
     * The hidden flag lives on the model's bone, not on the entity, so it is set in both
     * directions on every call rather than only when isChested() changes. getBone returns an
     * Optional, so a model without a "Harness" bone simply skips the step. Both the bone and the
     * pose stack changes happen before super.render, because that call does the drawing.
     */
    @Override
    public void render(GeoModel model, Ichthy animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable.isChested()) {
            model.getBone("Harness").ifPresent(bone -> bone.setHidden(false));
        } else {
            model.getBone("Harness").ifPresent(bone -> bone.setHidden(true));
        }

        // The factor is 0.5F on every axis when m_6162_() is true, otherwise 1.0F.
        if (animatable.m_6162_()) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        } else {
            poseStack.m_85841_(1.0F, 1.0F, 1.0F);
        }
        super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Returns false for any bone, so none is treated as an armor bone.
     */
    protected boolean isArmorBone(GeoBone bone) {
        return false;
    }

    /**
     * Returns null for every bone name, so no texture is given per bone.
     */
    @Nullable
    @Override
    protected ResourceLocation getTextureForBone(String boneName, Ichthy currentEntity) {
        return null;
    }

    /**
     * No bone is ever given an item.
     */
    @Nullable
    @Override
    protected ItemStack getHeldItemForBone(String boneName, Ichthy currentEntity) {
        return null;
    }

    /**
     * Returns null for any input, consistent with no item being supplied above.
     */
    protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack boneItem, String boneName) {
        return null;
    }

    /**
     * No bone is given a block.
     */
    @Nullable
    @Override
    protected BlockState getHeldBlockForBone(String boneName, Ichthy currentEntity) {
        return null;
    }

    /**
     * This hook and the three that follow are empty, so item and block drawing get no extra pose
     * stack work.
     */
    @Override
    protected void preRenderItem(PoseStack poseStack, ItemStack item, String boneName, Ichthy currentEntity, IBone iBone) {

    }

    @Override
    protected void preRenderBlock(PoseStack poseStack, BlockState block, String boneName, Ichthy currentEntity) {

    }

    @Override
    protected void postRenderItem(PoseStack poseStack, ItemStack item, String boneName, Ichthy currentEntity, IBone iBone) {

    }

    @Override
    protected void postRenderBlock(PoseStack poseStack, BlockState block, String boneName, Ichthy currentEntity) {

    }
}
