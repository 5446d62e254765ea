// Stand-in for Minecraft's MobEffects (the host, not served here): one distinct object per field the mod names, registered under minecraft:<field name> unless the mod makes the vanilla id plain.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19604_ = register("f_19604_");
    public static final MobEffect f_19615_ = register("f_19615_");

    private static MobEffect register(String id) {
        MobEffect effect = new MobEffect(MobEffectCategory.NEUTRAL, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect);
        return effect;
    }
}
