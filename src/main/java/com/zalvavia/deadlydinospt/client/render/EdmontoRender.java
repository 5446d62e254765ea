/*
 * Renders the Edmonto entity through GeckoLib's GeoEntityRenderer using a new EdmontoModel, and
 * adds no behaviour beyond choosing that model.
 */
package com.zalvavia.deadlydinospt.client.render;

import com.zalvavia.deadlydinospt.client.model.EdmontoModel;
import com.zalvavia.deadlydinospt.entity.herbi.Edmonto;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class EdmontoRender extends GeoEntityRenderer<Edmonto> {
    public EdmontoRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EdmontoModel());
    }
}
