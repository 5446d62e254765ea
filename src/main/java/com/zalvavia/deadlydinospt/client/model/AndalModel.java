package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Andal;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Andal's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AndalModel extends AnimatedGeoModel<Andal> {
    @Override
    public ResourceLocation getModelLocation(Andal object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/andal.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Andal object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Andal animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/andal.animation.json");
    }

    /** The texture variants; a Andal's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("andal_1"),
        TWO("andal_2"),
        THREE("andal_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/andal/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
