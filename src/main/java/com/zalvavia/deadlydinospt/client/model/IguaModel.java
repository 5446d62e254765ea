package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Igua;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Igua's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class IguaModel extends AnimatedGeoModel<Igua> {
    @Override
    public ResourceLocation getModelLocation(Igua object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/igua.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Igua object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Igua animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/igua.animation.json");
    }

    /** The texture variants; a Igua's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("igua_1"),
        TWO("igua_2"),
        THREE("igua_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/igua/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
