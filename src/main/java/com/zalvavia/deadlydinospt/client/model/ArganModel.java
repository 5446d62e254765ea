/*
 * Points GeckoLib at Argan's model, animation and texture through fixed paths in the mod's
 * namespace. Each method ignores the entity passed to it and returns a new ResourceLocation on
 * every call.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Argan;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Argan's GeckoLib model: its geo, animation and texture files. */
public class ArganModel extends AnimatedGeoModel<Argan> {
    @Override
    public ResourceLocation getModelLocation(Argan object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/argan.geo.json");
    }

    /**
     * Every Argan gets this one texture, because no variant is read from the entity.
     */
    @Override
    public ResourceLocation getTextureLocation(Argan object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/argan/argan.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Argan animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/argan.animation.json");
    }
}
