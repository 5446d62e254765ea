package com.zalvavia.deadlydinospt.client.model;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.entity.herbi.Amarga;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Amarga's GeckoLib model: its geo and animation files, and the texture of its variant. */
public class AmargaModel extends AnimatedGeoModel<Amarga> {
    @Override
    public ResourceLocation getModelLocation(Amarga object) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "geo/amarga.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Amarga object) {
        return object.getTextureLocation();
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Amarga animatable) {
        return new ResourceLocation(DeadlyDinosPT.MOD_ID, "animations/amarga.animation.json");
    }

    /** The texture variants; a Amarga's synced variant is an ordinal of this enum. */
    public enum Variant {
        ONE("amarga_1"),
        TWO("amarga_2"),
        THREE("amarga_3");

        public final ResourceLocation resourceLocation;

        Variant(String texture) {
            this.resourceLocation = new ResourceLocation(DeadlyDinosPT.MOD_ID, "textures/entity/amarga/" + texture + ".png");
        }

        public static Variant variantFromOrdinal(int variant) {
            return values()[variant];
        }
    }
}
