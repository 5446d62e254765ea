/*
 * Tells GeckoLib where to find the Gar's three resources under the mod's namespace: a geo model,
 * an animation file and one fixed texture.
 */
package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Gar;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Gar's GeckoLib model: its geo, animation and texture files. */
public class GarModel extends AnimatedGeoModel<Gar> {
    @Override
    public ResourceLocation getModelLocation(Gar object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/gar.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Gar object) {
        // Every Gar gets this same texture, because the entity passed in is never read. So no
        // per-entity variant can change it.
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/gar/gar.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Gar animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/gar.animation.json");
    }
}
