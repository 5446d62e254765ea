// Stand-in for Minecraft's FoodProperties (the host, not served here): nutrition, saturation and effects of a food.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.effect.MobEffectInstance;

/**
 * Unlike the game's FoodProperties, this stub has no fast-eating flag and no builder step to set
 * one.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final List<Pair<MobEffectInstance, Float>> effects;

    private FoodProperties(Builder builder) {
        this.nutrition = builder.nutrition;
        this.saturationModifier = builder.saturationModifier;
        this.isMeat = builder.isMeat;
        this.canAlwaysEat = builder.canAlwaysEat;
        this.effects = List.copyOf(builder.effects);
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturationModifier;
    }

    public boolean m_38746_() {
        return isMeat;
    }

    public boolean m_38747_() {
        return canAlwaysEat;
    }

    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        return effects;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private final List<Pair<MobEffectInstance, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_() {
            this.isMeat = true;
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder m_38762_(MobEffectInstance effect, float probability) {
            effects.add(Pair.of(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
