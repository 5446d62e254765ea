package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Giga;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Giga's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class GigaModel extends AnimatedGeoModel<Giga> {
    @Override
    public ResourceLocation getModelLocation(Giga object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/giga.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Giga object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Giga animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/giga.animation.json");
    }

    /** The texture variants; a Giga's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("giga_1"),
        TWO("giga_2"),
        THREE("giga_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/giga/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
