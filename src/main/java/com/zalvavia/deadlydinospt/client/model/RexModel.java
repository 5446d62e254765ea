package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.carni.Rex;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Rex's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class RexModel extends AnimatedGeoModel<Rex> {
    @Override
    public ResourceLocation getModelLocation(Rex object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/rex.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Rex object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Rex animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/rex.animation.json");
    }

    /** The texture variants; a Rex's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("rex_1"),
        TWO("rex_2"),
        THREE("rex_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/rex/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
