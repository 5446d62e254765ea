package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Theri;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Theri's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class TheriModel extends AnimatedGeoModel<Theri> {
    @Override
    public ResourceLocation getModelLocation(Theri object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/theri.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Theri object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Theri animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/theri.animation.json");
    }

    /** The texture variants; a Theri's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("theri_1"),
        TWO("theri_2"),
        THREE("theri_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/theri/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
