package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Meg;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Meg's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class MegModel extends AnimatedGeoModel<Meg> {
    @Override
    public ResourceLocation getModelLocation(Meg object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/meg.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Meg object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Meg animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/meg.animation.json");
    }

    /** The texture variants; a Meg's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("meg_1"),
        TWO("meg_2"),
        THREE("meg_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/meg/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
