package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Deinoch;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Deinoch's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class DeinochModel extends AnimatedGeoModel<Deinoch> {
    @Override
    public ResourceLocation getModelLocation(Deinoch object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/deinoch.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Deinoch object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Deinoch animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/deinoch.animation.json");
    }

    /** The texture variants; a Deinoch's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("deinoch_1"),
        TWO("deinoch_2"),
        THREE("deinoch_3"),
        FOUR("deinoch_4");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/deinoch/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
