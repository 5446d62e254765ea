package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Acro;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Acro's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AcroModel extends AnimatedGeoModel<Acro> {
    @Override
    public ResourceLocation getModelLocation(Acro object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/acro.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Acro object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Acro animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/acro.animation.json");
    }

    /** The texture variants; a Acro's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("acro_1"),
        TWO("acro_2"),
        THREE("acro_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/acro/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
