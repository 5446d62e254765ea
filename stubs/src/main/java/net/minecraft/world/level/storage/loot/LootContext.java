// Stand-in for Minecraft's LootContext (the host, not served here): what a roll reads, its random and (as Forge adds) the table's id.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public class LootContext {
    private final Random random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(Random random, ResourceLocation queriedLootTableId) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public Random m_78933_() {
        return random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }
}
