package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Ava;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Ava's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AvaModel extends AnimatedGeoModel<Ava> {
    @Override
    public ResourceLocation getModelLocation(Ava object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/ava.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Ava object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Ava animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/ava.animation.json");
    }

    /** The texture variants; a Ava's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("ava_1"),
        TWO("ava_2"),
        THREE("ava_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/ava/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
