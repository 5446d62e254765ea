package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Utah;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Utah's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class UtahModel extends AnimatedGeoModel<Utah> {
    @Override
    public ResourceLocation getModelLocation(Utah object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/utah.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Utah object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Utah animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/utah.animation.json");
    }

    /** The texture variants; a Utah's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("utah_1"),
        TWO("utah_2"),
        THREE("utah_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/utah/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
