package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Eocarchar;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Eocarchar's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class EocarcharModel extends AnimatedGeoModel<Eocarchar> {
    @Override
    public ResourceLocation getModelLocation(Eocarchar object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/eocarchar.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Eocarchar object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Eocarchar animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/eocarchar.animation.json");
    }

    /** The texture variants; a Eocarchar's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("eocarchar_1"),
        TWO("eocarchar_2"),
        THREE("eocarchar_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/eocarchar/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
