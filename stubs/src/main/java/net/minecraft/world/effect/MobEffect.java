// Stand-in for Minecraft's MobEffect (the host, not served here): plain, only what the mod uses.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
    private final MobEffectCategory category;
    private final int color;
    /** For an instant effect, the health it gives (negative: takes) per level; 0 for a lasting effect. */
    private final float instantHealth;

    public MobEffect(MobEffectCategory category, int color) {
        this(category, color, 0.0F);
    }

    MobEffect(MobEffectCategory category, int color, float instantHealth) {
        this.category = category;
        this.color = color;
        this.instantHealth = instantHealth;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public boolean m_8093_() {
        return instantHealth != 0.0F;
    }

    public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity target, int amplifier, double factor) {
        // The amount scales linearly with the level and has no undead check, whereas Minecraft
        // heals or harms by 4 << level times the factor, and its harm deals magic damage.
        float amount = (float) (instantHealth * (amplifier + 1) * factor);
        if (amount > 0) {
            target.m_5634_(amount);
        } else {
            target.m_21153_(target.m_21223_() + amount);
        }
    }

    public String m_19481_() {
        ResourceLocation id = getRegistryName();
        return "effect." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_19482_() {
        return new TranslatableComponent(m_19481_());
    }
}
