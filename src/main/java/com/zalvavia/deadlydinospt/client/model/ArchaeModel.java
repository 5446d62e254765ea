package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Archae;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Archae's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class ArchaeModel extends AnimatedGeoModel<Archae> {
    @Override
    public ResourceLocation getModelLocation(Archae object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/archae.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Archae object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Archae animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/archae.animation.json");
    }

    /** The texture variants; a Archae's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("archae_1"),
        TWO("archae_2"),
        THREE("archae_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/archae/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
