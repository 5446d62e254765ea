package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Austro;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Austro's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AustroModel extends AnimatedGeoModel<Austro> {
    @Override
    public ResourceLocation getModelLocation(Austro object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/austro.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Austro object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Austro animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/austro.animation.json");
    }

    /** The texture variants; a Austro's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("austro_1"),
        TWO("austro_2"),
        THREE("austro_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/austro/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
