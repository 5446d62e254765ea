/*
 * Gives GeckoLib the Ichthy's geo model, animation file and texture paths, each built from fixed
 * strings in the mod's namespace.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Ichthy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Ichthy's GeckoLib model: its geo, animation and texture files. */
public class IchthyModel extends AnimatedGeoModel<Ichthy> {
    @Override
    public ResourceLocation getModelLocation(Ichthy object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/ichthy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Ichthy object) {
        // Every Ichthy shares this texture. Nothing on the entity is consulted, so per-entity
        // looks would have to come from elsewhere.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/ichthy/ichthy.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Ichthy animatable) {
        // The animation names used by the entity's controllers must exist in this file for
        // GeckoLib to play them.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/ichthy.animation.json");
    }
}
