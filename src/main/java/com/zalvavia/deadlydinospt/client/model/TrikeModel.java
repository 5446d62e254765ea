/*
 * Gives GeckoLib the three resource paths, all in the mod's namespace, that it needs to draw a
 * Trike: the geo model, one texture and the animation file. No method reads its entity argument,
 * so every Trike looks the same.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Trike;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Trike's GeckoLib model: its geo, animation and texture files. */
public class TrikeModel extends AnimatedGeoModel<Trike> {
    @Override
    public ResourceLocation getModelLocation(Trike object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/trike.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Trike object) {
        // Unlike TheriModel and UtahModel, there is no variant lookup here. The path is a
        // constant, so adding skins would need a variant field on Trike first.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/trike/trike.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Trike animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/trike.animation.json");
    }
}
