package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Stego;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Stego's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class StegoModel extends AnimatedGeoModel<Stego> {
    @Override
    public ResourceLocation getModelLocation(Stego object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/stego.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Stego object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Stego animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/stego.animation.json");
    }

    /** The texture variants; a Stego's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("stego_1"),
        TWO("stego_2"),
        THREE("stego_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/stego/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
