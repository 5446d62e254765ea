/*
 * Renders Mahakala entities with Geckolib's GeoEntityRenderer and a new MahakalaModel. There are
 * no overrides, so all drawing behavior comes from the base renderer.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.MahakalaModel;
import com.zalvavia.deadlydinospt.entity.carni.Mahakala;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MahakalaRender extends GeoEntityRenderer<Mahakala> {

    public MahakalaRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MahakalaModel());
    }
}
