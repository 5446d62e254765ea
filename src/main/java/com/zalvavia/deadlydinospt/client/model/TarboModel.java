package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Tarbo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Tarbo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class TarboModel extends AnimatedGeoModel<Tarbo> {
    @Override
    public ResourceLocation getModelLocation(Tarbo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/tarbo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Tarbo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Tarbo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/tarbo.animation.json");
    }

    /** The texture variants; a Tarbo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("tarbo_1"),
        TWO("tarbo_2"),
        THREE("tarbo_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/tarbo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
