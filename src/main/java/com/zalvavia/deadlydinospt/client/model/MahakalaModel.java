package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Mahakala;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Mahakala's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class MahakalaModel extends AnimatedGeoModel<Mahakala> {
    @Override
    public ResourceLocation getModelLocation(Mahakala object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/mahakala.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Mahakala object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Mahakala animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/mahakala.animation.json");
    }

    /** The texture variants; a Mahakala's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("mahakala_1"),
        TWO("mahakala_2"),
        THREE("mahakala_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/mahakala/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
