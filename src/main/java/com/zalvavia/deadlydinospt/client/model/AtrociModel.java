package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Atroci;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Atroci's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AtrociModel extends AnimatedGeoModel<Atroci> {
    @Override
    public ResourceLocation getModelLocation(Atroci object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/atroci.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Atroci object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Atroci animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/atroci.animation.json");
    }

    /** The texture variants; a Atroci's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("atroci_1"),
        TWO("atroci_2"),
        THREE("atroci_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/atroci/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
