package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Australo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Australo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AustraloModel extends AnimatedGeoModel<Australo> {
    @Override
    public ResourceLocation getModelLocation(Australo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/australo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Australo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Australo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/australo.animation.json");
    }

    /** The texture variants; a Australo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("australo_1"),
        TWO("australo_2"),
        THREE("australo_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/australo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
