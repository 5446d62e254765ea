/*
 * Supplies GeckoLib with the Livy's geo model, animation file and single texture, each built from
 * fixed paths in the mod's namespace.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Livy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Livy's GeckoLib model: its geo, animation and texture files. */
public class LivyModel extends AnimatedGeoModel<Livy> {
    @Override
    public ResourceLocation getModelLocation(Livy object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/livy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Livy object) {
        // All Livys render with this texture, since the entity argument plays no part in choosing
        // it.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/livy/livy.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Livy animatable) {
        // A fresh ResourceLocation is built on each call. The returned path is the same every
        // time.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/livy.animation.json");
    }
}
