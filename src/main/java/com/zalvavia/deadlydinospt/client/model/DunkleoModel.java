/*
 * Gives GeckoLib the three fixed paths Dunkleo renders from, all in the mod's namespace. None of
 * the methods reads the entity passed in, and each call creates a new ResourceLocation with the
 * same value.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Dunkleo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Dunkleo's GeckoLib model: its geo, animation and texture files. */
public class DunkleoModel extends AnimatedGeoModel<Dunkleo> {
    @Override
    public ResourceLocation getModelLocation(Dunkleo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/dunkleo.geo.json");
    }

    /**
     * All Dunkleo share one texture, since the returned path does not depend on the entity.
     */
    @Override
    public ResourceLocation getTextureLocation(Dunkleo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/dunkleo/dunkleo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Dunkleo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/dunkleo.animation.json");
    }
}
