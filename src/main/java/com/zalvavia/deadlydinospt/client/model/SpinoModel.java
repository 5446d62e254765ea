package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Spino;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Spino's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class SpinoModel extends AnimatedGeoModel<Spino> {
    @Override
    public ResourceLocation getModelLocation(Spino object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/spino.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Spino object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Spino animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/spino.animation.json");
    }

    /** The texture variants; a Spino's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("spino_1"),
        TWO("spino_2"),
        THREE("spino_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/spino/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
