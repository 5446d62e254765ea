/*
 * Renders Leed entities through Geckolib's extended renderer with a LeedModel. On each render call
 * it applies m_85841_ to the pose stack, with 0.5F per axis when animatable.m_6162_() is true and
 * 1.0F otherwise, and then delegates to the base render. Every per-bone getter here returns false
 * or null and every item or block hook does nothing, so this class attaches no texture, item or
 * block to any bone.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.LeedModel;
import com.zalvavia.deadlydinospt.entity.marine.Leed;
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

public class LeedRender extends ExtendedGeoEntityRenderer<Leed> {

	public LeedRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LeedModel());
    }

	/**
	 * The pose stack is changed before super.render so the drawing that follows uses it. For
	 * example, a true m_6162_() gives m_85841_(0.5F, 0.5F, 0.5F), and a false one gives 1.0F on
	 * each axis.
	 */
	@Override
	public void render(GeoModel model, Leed animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (animatable.m_6162_()) {
			poseStack.m_85841_(0.5F, 0.5F, 0.5F);
		} else {
			poseStack.m_85841_(1.0F, 1.0F, 1.0F);
		}
		super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * False for any bone, so no bone is handled as armor.
	 */
	protected boolean isArmorBone(GeoBone bone) {
		return false;
	}

	/**
	 * Returns null for any bone name, so no per-bone texture is named.
	 */
	@Nullable
	@Override
	protected ResourceLocation getTextureForBone(String boneName, Leed currentEntity) {
		return null;
	}

	/**
	 * No item is returned for any bone.
	 */
	@Nullable
	@Override
	protected ItemStack getHeldItemForBone(String boneName, Leed currentEntity) {
		return null;
	}

	/**
	 * Returns null whatever the item or bone, in line with no item being supplied.
	 */
	protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack boneItem, String boneName) {
		return null;
	}

	/**
	 * No block is returned for any bone.
	 */
	@Nullable
	@Override
	protected BlockState getHeldBlockForBone(String boneName, Leed currentEntity) {
		return null;
	}

	/**
	 * This hook and the next three are empty, so nothing is done around item or block drawing.
	 */
	@Override
	protected void preRenderItem(PoseStack poseStack, ItemStack item, String boneName, Leed currentEntity, IBone iBone) {

	}

	@Override
	protected void preRenderBlock(PoseStack poseStack, BlockState block, String boneName, Leed currentEntity) {

	}

	@Override
	protected void postRenderItem(PoseStack poseStack, ItemStack item, String boneName, Leed currentEntity, IBone iBone) {

	}

	@Override
	protected void postRenderBlock(PoseStack poseStack, BlockState block, String boneName, Leed currentEntity) {

	}
}
