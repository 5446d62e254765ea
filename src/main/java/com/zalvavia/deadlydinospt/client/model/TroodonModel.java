/*
 * Gives GeckoLib the geo, texture and animation paths for a Troodon, all built from the mod id.
 * The entity argument is ignored, so every Troodon shares one look.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Troodon;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Troodon's GeckoLib model: its geo, animation and texture files. */
public class TroodonModel extends AnimatedGeoModel<Troodon> {
    @Override
    public ResourceLocation getModelLocation(Troodon object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/troodon.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Troodon object) {
        // Only one texture exists for this species, so the entity state plays no part in the
        // choice.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/troodon/troodon.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Troodon animatable) {
        // This file must hold the clips Troodon asks for by name ("idle", "walk", "run" and
        // "attack"). A missing name leaves that controller with nothing to play.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/troodon.animation.json");
    }
}
