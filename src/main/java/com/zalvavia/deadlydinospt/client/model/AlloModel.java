package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Allo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Allo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AlloModel extends AnimatedGeoModel<Allo> {
    @Override
    public ResourceLocation getModelLocation(Allo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/allo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Allo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Allo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/allo.animation.json");
    }

    /** The texture variants; a Allo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("allo_1"),
        TWO("allo_2"),
        THREE("allo_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/allo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
