/*
 * Checks a loot modifier by rolling a fixed two-saddle table under a Random whose nextFloat is
 * pinned. With the mineshaft chest id and a float above 0.8, one gift box is appended after the
 * saddles. A float of exactly 0.8, or the dungeon id, leaves the loot unchanged. The second test
 * also writes the first registered modifier to JSON through its serializer, reads it back with its
 * conditions, and applies the copy directly to empty lists. Launcher.boot runs once, before any
 * test makes a registry lookup.
 */
package com.zalvavia.deadlydinospt.event.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.launcher.Launcher;

class LootTest {
    /**
     * Both ids roll the same inline table, so any difference in output comes only from the id the
     * modifier sees.
     */
    private static final ResourceLocation MINESHAFT = new ResourceLocation("chests/abandoned_mineshaft");
    private static final ResourceLocation DUNGEON = new ResourceLocation("chests/simple_dungeon");

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    /** A random whose nextFloat is fixed; the modifier adds its item above 0.8. */
    private static Random floats(float value) {
        // Only nextFloat is overridden; any other draw from this Random is still unpinned.
        return new Random() {
            @Override
            public float nextFloat() {
                return value;
            }
        };
    }

    private static List<String> roll(ResourceLocation id, float value) {
        // One pool with two rolls of a single saddle entry, so the unmodified loot is two stacks
        // of one saddle each.
        JsonObject json = JsonParser.parseString("{\"pools\":[{\"rolls\":2,\"entries\":[{\"type\":\"minecraft:item\",\"name\":\"minecraft:saddle\"}]}]}").getAsJsonObject();
        // The pinned Random goes into getRandomItems, which is how the 0.9 or 0.8 float reaches
        // the modifier's check.
        return names(new LootTable(id, json).getRandomItems(floats(value)));
    }

    private static List<String> names(List<ItemStack> stacks) {
        // Each stack becomes "count id", for example "1 minecraft:saddle", so the assertions
        // compare plain strings and their order.
        return stacks.stream().map(stack -> stack.m_41613_() + " " + stack.m_41720_().getRegistryName()).toList();
    }

    @Test
    void aMineshaftChestGetsOneGiftBoxAndKeepsItsLoot() {
        // 0.9 is above 0.8, so the box is added, and it comes after the two saddles.
        assertEquals(List.of("1 minecraft:saddle", "1 minecraft:saddle", "1 deadlydinospt:dino_gift_box"), roll(MINESHAFT, 0.9F));
    }

    @Test
    void otherRollsAndTablesAreUntouchedAndTheSerializerReadsBackWhatItWrites() {
        // 0.8 itself adds nothing, so the threshold comparison is strict.
        assertEquals(List.of("1 minecraft:saddle", "1 minecraft:saddle"), roll(MINESHAFT, 0.8F));
        // The float passes but the table does not: the id alone keeps the box out.
        assertEquals(List.of("1 minecraft:saddle", "1 minecraft:saddle"), roll(DUNGEON, 0.9F));

        AddDinoGiftBoxToMineshaft.Serializer serializer = DDPTLootModifiers.ADD_DINO_GIFT_BOX_TO_MINESHAFT.get();
        // The cast assumes that index 0 of the registered modifiers is this mod's; any other type
        // there throws ClassCastException.
        JsonObject json = serializer.write((AddDinoGiftBoxToMineshaft) LootModifierManager.getAllLootMods().get(0));
        assertEquals("deadlydinospt:dino_gift_box", json.get("addition").getAsString());
        // Reading takes the conditions parsed separately from the same JSON as its third argument.
        AddDinoGiftBoxToMineshaft read = serializer.read(DDPTLootModifiers.ADD_DINO_GIFT_BOX_TO_MINESHAFT.getId(), json,
                LootItemCondition.read(json.getAsJsonArray("conditions")));
        // The read copy, applied to an empty list with 0.9 and the mineshaft id, adds just the
        // box, so the round trip kept both the item and the table filter.
        assertEquals(List.of("1 deadlydinospt:dino_gift_box"), names(read.apply(new ArrayList<>(), new LootContext(floats(0.9F), MINESHAFT))));
        // With the dungeon id, the same copy leaves the list empty.
        assertEquals(List.of(), read.apply(new ArrayList<>(), new LootContext(floats(0.9F), DUNGEON)));
    }
}
