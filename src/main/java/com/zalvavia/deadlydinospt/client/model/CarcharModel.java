package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Carchar;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Carchar's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class CarcharModel extends AnimatedGeoModel<Carchar> {
    @Override
    public ResourceLocation getModelLocation(Carchar object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/carchar.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Carchar object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Carchar animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/carchar.animation.json");
    }

    /** The texture variants; a Carchar's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("carchar_1"),
        TWO("carchar_2"),
        THREE("carchar_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/carchar/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
