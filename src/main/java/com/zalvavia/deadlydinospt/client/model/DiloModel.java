package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Dilo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Dilo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class DiloModel extends AnimatedGeoModel<Dilo> {
    @Override
    public ResourceLocation getModelLocation(Dilo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/dilo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Dilo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Dilo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/dilo.animation.json");
    }

    /** The texture variants; a Dilo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("dilo_1"),
        TWO("dilo_2"),
        THREE("dilo_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/dilo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
