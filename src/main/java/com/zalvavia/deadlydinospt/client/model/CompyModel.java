package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Compy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Compy's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class CompyModel extends AnimatedGeoModel<Compy> {
    @Override
    public ResourceLocation getModelLocation(Compy object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/compy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Compy object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Compy animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/compy.animation.json");
    }

    /** The texture variants; a Compy's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("compy_1"),
        TWO("compy_2"),
        THREE("compy_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/compy/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
