package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Heli;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Heli's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class HeliModel extends AnimatedGeoModel<Heli> {
    @Override
    public ResourceLocation getModelLocation(Heli object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/heli.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Heli object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Heli animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/heli.animation.json");
    }

    /** The texture variants; a Heli's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("heli_1"),
        TWO("heli_2"),
        THREE("heli_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/heli/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
