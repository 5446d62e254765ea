package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Steth;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Steth's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class StethModel extends AnimatedGeoModel<Steth> {
    @Override
    public ResourceLocation getModelLocation(Steth object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/steth.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Steth object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Steth animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/steth.animation.json");
    }

    /** The texture variants; a Steth's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("steth_1"),
        TWO("steth_2"),
        THREE("steth_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/steth/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
