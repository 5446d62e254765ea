/*
 * Draws the Tarbo entity with a TarboModel through GeckoLib's entity renderer, and changes the
 * pose stack while the render type is chosen.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.TarboModel;
import com.zalvavia.deadlydinospt.entity.carni.Tarbo;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class TarboRender extends GeoEntityRenderer<Tarbo> {
    public TarboRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TarboModel());
    }

    /**
     * Calls m_85841_ on the given stack with 0.4F per axis when animatable.m_6162_() is true and
     * with 1.0F otherwise, then delegates. The change is a side effect on the stack the caller
     * passes in, and the returned render type comes unchanged from the superclass.
     */
    @Override
    public RenderType getRenderType(Tarbo animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        if (animatable.m_6162_()) {
            stack.m_85841_(0.4F, 0.4F, 0.4F);
        } else {
            stack.m_85841_(1.0F, 1.0F, 1.0F);
        }

        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }

}
