package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Majunga;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Majunga's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class MajungaModel extends AnimatedGeoModel<Majunga> {
    @Override
    public ResourceLocation getModelLocation(Majunga object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/majunga.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Majunga object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Majunga animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/majunga.animation.json");
    }

    /** The texture variants; a Majunga's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("majunga_1"),
        TWO("majunga_2"),
        THREE("majunga_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/majunga/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
