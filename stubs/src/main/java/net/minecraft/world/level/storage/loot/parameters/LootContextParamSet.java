// Stand-in for Minecraft's LootContextParamSet (the host, not served here): the kind of context a table is rolled in, by its id.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParamSet(ResourceLocation id) {
}
