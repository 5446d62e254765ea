package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Ampelo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Ampelo's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AmpeloModel extends AnimatedGeoModel<Ampelo> {
    @Override
    public ResourceLocation getModelLocation(Ampelo object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/ampelo.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Ampelo object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Ampelo animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/ampelo.animation.json");
    }

    /** The texture variants; a Ampelo's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("ampelo_1"),
        TWO("ampelo_2"),
        THREE("ampelo_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/ampelo/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
