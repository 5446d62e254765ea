package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Edmonto;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Edmonto's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class EdmontoModel extends AnimatedGeoModel<Edmonto> {
    @Override
    public ResourceLocation getModelLocation(Edmonto object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/edmonto.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Edmonto object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Edmonto animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/edmonto.animation.json");
    }

    /** The texture variants; a Edmonto's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("edmonto_1"),
        TWO("edmonto_2"),
        THREE("edmonto_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/edmonto/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
