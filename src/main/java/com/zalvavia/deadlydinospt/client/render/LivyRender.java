/*
 * Renders Livy entities with Geckolib's extended renderer and a LivyModel. Each render first calls
 * m_85841_ on the pose stack, with 0.5F per axis if animatable.m_6162_() is true and 1.0F
 * otherwise, and then passes the call to the base render. The per-bone getters all return false or
 * null and the four item and block hooks are empty, so no bone is given armor status, a texture,
 * an item or a block.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.LivyModel;
import com.zalvavia.deadlydinospt.entity.marine.Livy;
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

public class LivyRender extends ExtendedGeoEntityRenderer<Livy> {

	public LivyRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LivyModel());
    }

	/**
	 * The pose stack must be changed before super.render, since the base call does the drawing.
	 * For example, a true m_6162_() gives 0.5F on all three axes and a false one gives 1.0F.
	 */
	@Override
	public void render(GeoModel model, Livy animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (animatable.m_6162_()) {
			poseStack.m_85841_(0.5F, 0.5F, 0.5F);
		} else {
			poseStack.m_85841_(1.0F, 1.0F, 1.0F);
		}
		super.render(model, animatable, partialTick, type, poseStack, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * Returns false for every bone, so none counts as armor.
	 */
	protected boolean isArmorBone(GeoBone bone) {
		return false;
	}

	/**
	 * Returns null for any bone, so no texture is named per bone.
	 */
	@Nullable
	@Override
	protected ResourceLocation getTextureForBone(String boneName, Livy currentEntity) {
		return null;
	}

	/**
	 * No bone is ever given an item.
	 */
	@Nullable
	@Override
	protected ItemStack getHeldItemForBone(String boneName, Livy currentEntity) {
		return null;
	}

	/**
	 * Returns null for any input, consistent with the item getter never supplying one.
	 */
	protected ItemTransforms.TransformType getCameraTransformForItemAtBone(ItemStack boneItem, String boneName) {
		return null;
	}

	/**
	 * No bone is given a block.
	 */
	@Nullable
	@Override
	protected BlockState getHeldBlockForBone(String boneName, Livy currentEntity) {
		return null;
	}

	/**
	 * This hook and the three below it are empty, so nothing touches the pose stack around item or
	 * block drawing.
	 */
	@Override
	protected void preRenderItem(PoseStack poseStack, ItemStack item, String boneName, Livy currentEntity, IBone iBone) {

	}

	@Override
	protected void preRenderBlock(PoseStack poseStack, BlockState block, String boneName, Livy currentEntity) {

	}

	@Override
	protected void postRenderItem(PoseStack poseStack, ItemStack item, String boneName, Livy currentEntity, IBone iBone) {

	}

	@Override
	protected void postRenderBlock(PoseStack poseStack, BlockState block, String boneName, Livy currentEntity) {

	}
}
