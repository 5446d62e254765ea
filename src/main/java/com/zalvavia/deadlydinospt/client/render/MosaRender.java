/*
 * Renders Mosa entities through Geckolib's extended renderer with a MosaModel. The render override
 * calls m_85841_ on the pose stack, with 0.5F per axis when animatable.m_6162_() is true and 1.0F
 * otherwise, and then hands off to the base render. Every per-bone getter returns false or null
 * and every pre and post item or block hook is empty, so this class gives no bone a texture, an
 * item or a block.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.MosaModel;
import com.zalvavia.deadlydinospt.entity.marine.Mosa;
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

public class MosaRender extends ExtendedGeoEntityRenderer<Mosa> {

    public MosaRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MosaModel());
    }

    /**
     * The change to poseStack comes before super.render so the base class draws with it. For
     * example, a true m_6162_() means m_85841_ receives 0.5F on each of the three axes, and a
     * false one means it receives 1.0F on each.
     */
    @Override
    public void render(GeoModel model, Mosa animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable.m_6162_()) {
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        } else {
            poseStack.m_85841_(1.0F, 1.0F, 1.0F);
        }
        super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Returns false for every bone, so no bone is treated as an armor bone.
     */
    protected boolean isArmorBone(GeoBone bone) {
        return false;
    }

    /**
     * Returns null for any bone name, so this class names no texture for a bone.
     */
    @Nullable
    @Override
    protected ResourceLocation getTextureForBone(String boneName, Mosa currentEntity) {
        return null;
    }

    /**
     * No item is supplied for any bone or entity.
     */
    @Nullable
    @Override
    protected ItemStack getHeldItemForBone(String boneName, Mosa currentEntity) {
        return null;
    }

    /**
     * Returns null for any item and bone name, matching the item getter above, which never
     * supplies an item.
     */
    protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack boneItem, String boneName) {
        return null;
    }

    /**
     * No block is supplied for any bone.
     */
    @Nullable
    @Override
    protected BlockState getHeldBlockForBone(String boneName, Mosa currentEntity) {
        return null;
    }

    /**
     * This hook and the three after it are empty, so nothing changes the pose stack around item or
     * block drawing.
     */
    @Override
    protected void preRenderItem(PoseStack poseStack, ItemStack item, String boneName, Mosa currentEntity, IBone iBone) {

    }

    @Override
    protected void preRenderBlock(PoseStack poseStack, BlockState block, String boneName, Mosa currentEntity) {

    }

    @Override
    protected void postRenderItem(PoseStack poseStack, ItemStack item, String boneName, Mosa currentEntity, IBone iBone) {

    }

    @Override
    protected void postRenderBlock(PoseStack poseStack, BlockState block, String boneName, Mosa currentEntity) {

    }
}
