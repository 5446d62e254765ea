// Stand-in for Minecraft's MobEffectInstance (the host, not served here): an effect with its duration and level.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean m_19552_() {
        // This takes no entity and never runs the effect's per-tick action, unlike Minecraft's
        // tick.
        return --duration > 0;
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        // The id is stored here as a registry-name string, where Minecraft stores a numeric effect
        // id.
        tag.m_128359_("Id", effect.getRegistryName().toString());
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        return tag;
    }

    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new net.minecraft.resources.ResourceLocation(tag.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"));
    }
}
