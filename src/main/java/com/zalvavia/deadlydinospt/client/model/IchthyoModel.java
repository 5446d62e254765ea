package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.marine.Ichthyo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Ichthyo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class IchthyoModel extends AnimatedGeoModel<Ichthyo> {
    @Override
    public ResourceLocation getModelLocation(Ichthyo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/ichthyo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Ichthyo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Ichthyo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/ichthyo.animation.json");
    }

    /** The texture variants; an Ichthyo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("ichthyo_1"),
        TWO("ichthyo_2"),
        THREE("ichthyo_3"),
        FOUR("ichthyo_4");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/ichthyo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
