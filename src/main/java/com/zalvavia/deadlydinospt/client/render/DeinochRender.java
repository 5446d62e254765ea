/*
 * Renders the Deinoch entity via GeckoLib's GeoEntityRenderer with a new DeinochModel. The
 * render-type lookup is overridden only to call m_85841_ on the given pose stack first: three 0.4f
 * factors when m_6162_() is true, three 1.0f factors otherwise. After that the superclass answer
 * is returned.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.DeinochModel;
import com.zalvavia.deadlydinospt.entity.herbi.Deinoch;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class DeinochRender extends GeoEntityRenderer<Deinoch> {
    public DeinochRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DeinochModel());
    }

    @Override
    public RenderType getRenderType(Deinoch animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Every call reaches m_85841_ through one branch or the other, so the caller's stack is
        // always adjusted here and keeps that adjustment afterward. For instance, a Deinoch whose
        // m_6162_() is false gets 1.0f on each axis.
        if(animatable.m_6162_()) {
            stack.m_85841_(0.4f, 0.4f, 0.4f);
        } else {
            stack.m_85841_(1.0f, 1.0f, 1.0f);
        }
        return super.getRenderType(animatable, partialTicks, stack, renderTypeBuffer, vertexBuilder, packedLightIn, textureLocation);
    }
}
