package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Pachyr;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Pachyr's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class PachyrModel extends AnimatedGeoModel<Pachyr> {
    @Override
    public ResourceLocation getModelLocation(Pachyr object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/pachyr.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Pachyr object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Pachyr animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/pachyr.animation.json");
    }

    /** The texture variants; a Pachyr's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("pachyr_1"),
        TWO("pachyr_2"),
        THREE("pachyr_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/pachyr/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
