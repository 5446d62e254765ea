/*
 * Maps Deinon to its GeckoLib geo, animation and texture files by constant paths in the mod's
 * namespace. Each method builds a new ResourceLocation per call and leaves the entity argument
 * unused.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Deinon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Deinon's GeckoLib model: its geo, animation and texture files. */
public class DeinonModel extends AnimatedGeoModel<Deinon> {
    @Override
    public ResourceLocation getModelLocation(Deinon object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/deinon.geo.json");
    }

    /**
     * Deinon has a single texture path, so the entity is not asked for a variant.
     */
    @Override
    public ResourceLocation getTextureLocation(Deinon object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/deinon/deinon.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Deinon animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/deinon.animation.json");
    }
}
