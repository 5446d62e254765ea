/*
 * Tells GeckoLib where to find the Grypo's geo model, animation file and single texture, all under
 * the mod's namespace.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Grypo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Grypo's GeckoLib model: its geo, animation and texture files. */
public class GrypoModel extends AnimatedGeoModel<Grypo> {
    @Override
    public ResourceLocation getModelLocation(Grypo object) {
        // The path resolves under the mod's assets folder, so renaming or moving the geo file
        // means changing this string too.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/grypo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Grypo object) {
        // The entity argument is ignored, so all Grypos render with this one texture.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/grypo/grypo.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Grypo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/grypo.animation.json");
    }
}
