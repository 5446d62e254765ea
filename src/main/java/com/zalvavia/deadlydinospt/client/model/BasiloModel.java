/*
 * Supplies GeckoLib with Basilo's resource paths, all fixed strings under the mod's namespace.
 * None of the three methods reads the entity it receives, so each Basilo renders from the same
 * files.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Basilo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Basilo's GeckoLib model: its geo, animation and texture files. */
public class BasiloModel extends AnimatedGeoModel<Basilo> {
    @Override
    public ResourceLocation getModelLocation(Basilo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/basilo.geo.json");
    }

    /**
     * The texture path does not depend on the entity, so there is no per-instance variant lookup
     * here.
     */
    @Override
    public ResourceLocation getTextureLocation(Basilo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/basilo/basilo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Basilo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/basilo.animation.json");
    }
}
