/*
 * Returns fixed GeckoLib resource paths for Carno in the mod's namespace. The entity argument is
 * never consulted, so every call yields an equal ResourceLocation no matter which Carno is drawn.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Carno;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Carno's GeckoLib model: its geo, animation and texture files. */
public class CarnoModel extends AnimatedGeoModel<Carno> {
    @Override
    public ResourceLocation getModelLocation(Carno object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/carno.geo.json");
    }

    /**
     * The texture is a constant path, so all Carno instances share it and no variant is chosen per
     * entity.
     */
    @Override
    public ResourceLocation getTextureLocation(Carno object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/carno/carno.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Carno animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/carno.animation.json");
    }
}
