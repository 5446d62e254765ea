package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Galli;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Galli's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class GalliModel extends AnimatedGeoModel<Galli> {
    @Override
    public ResourceLocation getModelLocation(Galli object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/galli.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Galli object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Galli animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/galli.animation.json");
    }

    /** The texture variants; a Galli's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("galli_1"),
        TWO("galli_2"),
        THREE("galli_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/galli/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
