// Stand-in for Minecraft's LootContext (the host, not served here): what a roll reads, its random, the breaking tool and (as Forge adds) the table's id.
package net.minecraft.world.level.storage.loot;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootContext {
    private final Random random;
    private final ResourceLocation queriedLootTableId;
    private final ItemStack tool;

    public LootContext(Random random, ResourceLocation queriedLootTableId) {
        this(random, queriedLootTableId, ItemStack.f_41583_);
    }

    public LootContext(Random random, ResourceLocation queriedLootTableId, ItemStack tool) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
        this.tool = tool;
    }

    public Random m_78933_() {
        return random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    /** The host's: the tool that broke the block, empty for other rolls. */
    public ItemStack tool() {
        return tool;
    }
}
