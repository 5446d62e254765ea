// Stand-in for Minecraft's Enchantment (the host, not served here): a registered enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Enchantment extends ForgeRegistryEntry<Enchantment> {
}
