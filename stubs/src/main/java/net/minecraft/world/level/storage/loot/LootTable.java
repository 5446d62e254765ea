// Stand-in for Minecraft's LootTable (the host, not served here): item pools in the game's JSON format, rolled, then Forge's global loot modifiers.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private record Pool(int rolls, List<Item> items, List<Integer> weights, LootItemCondition[] conditions) {
    }

    private final ResourceLocation id;
    private final List<Pool> pools = new ArrayList<>();

    /** Reads a table: pools of "rolls", "minecraft:item" entries (with an optional "weight") and "conditions". */
    public LootTable(ResourceLocation id, JsonObject json) {
        this.id = id;
        for (JsonElement element : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            JsonObject pool = element.getAsJsonObject();
            List<Item> items = new ArrayList<>();
            List<Integer> weights = new ArrayList<>();
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                JsonObject item = entry.getAsJsonObject();
                if (!GsonHelper.m_13906_(item, "type").equals("minecraft:item")) {
                    throw new IllegalArgumentException("Unknown loot entry type in " + id + ": " + item);
                }
                items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(GsonHelper.m_13906_(item, "name"))));
                weights.add(item.has("weight") ? item.get("weight").getAsInt() : 1);
            }
            pools.add(new Pool(Math.round(pool.get("rolls").getAsFloat()), items, weights,
                    LootItemCondition.read(pool.getAsJsonArray("conditions"))));
        }
    }

    /** The table data/<namespace>/loot_tables/<path>.json on the class path, or null if there is none. */
    @Nullable
    public static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new LootTable(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ResourceLocation getLootTableId() {
        return id;
    }

    /** Rolls each pool whose conditions pass, then hands the stacks to every global loot modifier, as Forge does. */
    public List<ItemStack> getRandomItems(Random random) {
        return getRandomItems(random, ItemStack.f_41583_);
    }

    /** Rolls the table for a block broken with the given tool. */
    public List<ItemStack> getRandomItems(Random random, ItemStack tool) {
        LootContext context = new LootContext(random, id, tool);
        List<ItemStack> loot = new ArrayList<>();
        for (Pool pool : pools) {
            if (!List.of(pool.conditions()).stream().allMatch(condition -> condition.test(context))) continue;
            int total = pool.weights().stream().mapToInt(Integer::intValue).sum();
            for (int roll = 0; roll < pool.rolls(); roll++) {
                int pick = random.nextInt(total);
                int i = 0;
                while (pick >= pool.weights().get(i)) pick -= pool.weights().get(i++);
                loot.add(new ItemStack(pool.items().get(i)));
            }
        }
        for (LootModifier modifier : LootModifierManager.getAllLootMods()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }

    /** A table being generated: its pools, in the game's JSON format. */
    public static class Builder {
        private final JsonArray pools = new JsonArray();

        public Builder withPool(JsonObject pool) {
            pools.add(pool);
            return this;
        }

        /** The table's JSON, its "type" naming the kind of context it is rolled in. */
        public JsonObject toJson(LootContextParamSet paramSet) {
            JsonObject json = new JsonObject();
            json.addProperty("type", paramSet.id().toString());
            json.add("pools", pools.deepCopy());
            return json;
        }
    }
}
