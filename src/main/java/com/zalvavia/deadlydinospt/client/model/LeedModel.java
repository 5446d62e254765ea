/*
 * Supplies GeckoLib with the Leed's geo model, animation file and one texture, all resolved in the
 * mod's namespace.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Leed;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Leed's GeckoLib model: its geo, animation and texture files. */
public class LeedModel extends AnimatedGeoModel<Leed> {
    @Override
    public ResourceLocation getModelLocation(Leed object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/leed.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Leed object) {
        // A single texture for every Leed. The passed entity is not read, so no variant selection
        // happens here.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/leed/leed.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Leed animatable) {
        // This must point at an existing animation file in the mod's assets, or the Leed's
        // animations cannot load.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/leed.animation.json");
    }
}
