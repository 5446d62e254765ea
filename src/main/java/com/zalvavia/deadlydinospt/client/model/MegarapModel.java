package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Megarap;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Megarap's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class MegarapModel extends AnimatedGeoModel<Megarap> {
    @Override
    public ResourceLocation getModelLocation(Megarap object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/megarap.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Megarap object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Megarap animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/megarap.animation.json");
    }

    /** The texture variants; a Megarap's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("megarap_1"),
        TWO("megarap_2"),
        THREE("megarap_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/megarap/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
