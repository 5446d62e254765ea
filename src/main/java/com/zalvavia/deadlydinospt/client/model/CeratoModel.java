package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Cerato;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Cerato's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class CeratoModel extends AnimatedGeoModel<Cerato> {
    @Override
    public ResourceLocation getModelLocation(Cerato object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/cerato.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Cerato object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Cerato animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/cerato.animation.json");
    }

    /** The texture variants; a Cerato's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("cerato_1"),
        TWO("cerato_2"),
        THREE("cerato_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/cerato/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
