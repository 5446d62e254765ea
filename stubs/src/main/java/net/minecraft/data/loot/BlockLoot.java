// Stand-in for Minecraft's BlockLoot (the host, not served here): the block loot tables of a data run, one for each known block.
package net.minecraft.data.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockLoot implements Consumer<BiConsumer<ResourceLocation, LootTable.Builder>> {
    private final Map<ResourceLocation, LootTable.Builder> map = new HashMap<>();

    protected void addTables() {
    }

    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    /** The block drops itself, unless an explosion destroys it. */
    protected void m_124288_(Block block) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", ForgeRegistries.ITEMS.getKey(block.m_5456_()).toString());
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0F);
        pool.add("entries", single(entry));
        pool.add("conditions", single(condition));
        map.put(tableId(block), new LootTable.Builder().withPool(pool));
    }

    /** Adds the tables, then hands on each known block's; a known block without one stops the run. */
    @Override
    public void accept(BiConsumer<ResourceLocation, LootTable.Builder> consumer) {
        addTables();
        for (Block block : getKnownBlocks()) {
            LootTable.Builder table = map.remove(tableId(block));
            if (table == null) throw new IllegalStateException("Missing loot table for " + block.getRegistryName());
            consumer.accept(tableId(block), table);
        }
    }

    private static ResourceLocation tableId(Block block) {
        return new ResourceLocation(block.getRegistryName().m_135827_(), "blocks/" + block.getRegistryName().m_135815_());
    }

    private static JsonArray single(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }
}
