package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Mosa;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Mosa's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class MosaModel extends AnimatedGeoModel<Mosa> {
    @Override
    public ResourceLocation getModelLocation(Mosa object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/mosa.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Mosa object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Mosa animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/mosa.animation.json");
    }

    /** The texture variants; a Mosa's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("mosa_1"),
        TWO("mosa_2"),
        THREE("mosa_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/mosa/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
