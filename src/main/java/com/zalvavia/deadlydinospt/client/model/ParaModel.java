package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Para;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Para's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class ParaModel extends AnimatedGeoModel<Para> {
    @Override
    public ResourceLocation getModelLocation(Para object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/para.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Para object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Para animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/para.animation.json");
    }

    /** The texture variants; a Para's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("para_1"),
        TWO("para_2"),
        THREE("para_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/para/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
