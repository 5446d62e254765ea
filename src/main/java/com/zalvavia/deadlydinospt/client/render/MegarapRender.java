/*
 * Renders Megarap entities with Geckolib's GeoEntityRenderer and a new MegarapModel. Nothing is
 * overridden, so drawing is left entirely to the base class.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.MegarapModel;
import com.zalvavia.deadlydinospt.entity.carni.Megarap;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MegarapRender extends GeoEntityRenderer<Megarap> {

    public MegarapRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MegarapModel());
    }
}
