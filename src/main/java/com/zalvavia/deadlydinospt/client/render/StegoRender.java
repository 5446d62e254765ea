/*
 * Renders Stego entities with Geckolib using a new StegoModel. Before the render type is returned,
 * it calls m_85841_ on the pose stack with a factor chosen by animatable.m_6162_(): 0.4F per axis
 * when true, 1.0F per axis otherwise.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.StegoModel;
import com.zalvavia.deadlydinospt.entity.herbi.Stego;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class StegoRender extends GeoEntityRenderer<Stego> {

    public StegoRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StegoModel());
    }

    /**
     * The pose stack is changed before the super call, so the change remains on the stack used for
     * the drawing that follows. The render type is the base class's result, untouched; for
     * example, a false m_6162_() leads to m_85841_(1.0F, 1.0F, 1.0F) and then the same delegation.
     */
    @Override
    public RenderType getRenderType(Stego animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        if (animatable.m_6162_()) {
            stack.m_85841_(0.4F, 0.4F, 0.4F);
        } else {
            stack.m_85841_(1.0F, 1.0F, 1.0F);
        }
        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }
}
