package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Shant;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Shant's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class ShantModel extends AnimatedGeoModel<Shant> {
    @Override
    public ResourceLocation getModelLocation(Shant object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/shant.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Shant object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Shant animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/shant.animation.json");
    }

    /** The texture variants; a Shant's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("shant_1"),
        TWO("shant_2"),
        THREE("shant_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/shant/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
