package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Anky;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Anky's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AnkyModel extends AnimatedGeoModel<Anky> {
    @Override
    public ResourceLocation getModelLocation(Anky object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/anky.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Anky object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Anky animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/anky.animation.json");
    }

    /** The texture variants; a Anky's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("anky_1"),
        TWO("anky_2"),
        THREE("anky_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/anky/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
