// Stand-in for Minecraft's Enchantments (the host, not served here): the enchantments the mod names.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    /** Silk touch, as the fossil's comment names it. */
    public static final Enchantment f_44985_ = register("silk_touch");

    private static Enchantment register(String id) {
        Enchantment enchantment = new Enchantment();
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), enchantment);
        return enchantment;
    }
}
