package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Sauro;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Sauro's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class SauroModel extends AnimatedGeoModel<Sauro> {
    @Override
    public ResourceLocation getModelLocation(Sauro object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/sauro.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Sauro object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Sauro animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/sauro.animation.json");
    }

    /** The texture variants; a Sauro's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("sauro_1"),
        TWO("sauro_2"),
        THREE("sauro_3"),
        FOUR("sauro_4");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/sauro/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
