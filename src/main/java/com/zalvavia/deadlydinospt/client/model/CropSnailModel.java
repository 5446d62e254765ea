package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.CropSnail;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** CropSnail's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class CropSnailModel extends AnimatedGeoModel<CropSnail> {
    @Override
    public ResourceLocation getModelLocation(CropSnail object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/cropsnail.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CropSnail object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CropSnail animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/cropsnail.animation.json");
    }

    /** The texture variants; a CropSnail's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("cropsnail_1"),
        TWO("cropsnail_2"),
        THREE("cropsnail_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/cropsnail/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
