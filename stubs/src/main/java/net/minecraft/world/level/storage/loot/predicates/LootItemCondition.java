// Stand-in for Minecraft's LootItemCondition (the host, not served here): a test on a loot context, read from and written to its JSON.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

public interface LootItemCondition extends Predicate<LootContext> {
    /** The condition as a "conditions" array holds it. */
    JsonObject toJson();

    /** Reads a "conditions" array; the host knows the condition types the mod's data names. */
    static LootItemCondition[] read(JsonArray array) {
        LootItemCondition[] conditions = new LootItemCondition[array == null ? 0 : array.size()];
        for (int i = 0; i < conditions.length; i++) {
            JsonObject json = array.get(i).getAsJsonObject();
            String type = new ResourceLocation(GsonHelper.m_13906_(json, "condition")).toString();
            Predicate<LootContext> test = switch (type) {
                // Forge's: only the loot table of the given id.
                case "forge:loot_table_id" -> {
                    ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "loot_table_id"));
                    yield context -> id.equals(context.getQueriedLootTableId());
                }
                // The breaking tool's enchantments, each within its levels.
                case "minecraft:match_tool" -> {
                    JsonArray enchantments = json.getAsJsonObject("predicate").getAsJsonArray("enchantments");
                    yield context -> {
                        for (JsonElement element : enchantments) {
                            JsonObject wanted = element.getAsJsonObject();
                            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(GsonHelper.m_13906_(wanted, "enchantment")));
                            int level = EnchantmentHelper.m_44843_(enchantment, context.tool());
                            JsonObject levels = wanted.has("levels") ? wanted.getAsJsonObject("levels") : new JsonObject();
                            int min = levels.has("min") ? levels.get("min").getAsInt() : 1;
                            if (level < min || levels.has("max") && level > levels.get("max").getAsInt()) return false;
                        }
                        return true;
                    };
                }
                // Fails only for what an explosion destroys; the host has no explosions.
                case "minecraft:survives_explosion" -> context -> true;
                default -> throw new JsonSyntaxException("Unknown loot condition " + type);
            };
            conditions[i] = new LootItemCondition() {
                @Override
                public boolean test(LootContext context) {
                    return test.test(context);
                }

                @Override
                public JsonObject toJson() {
                    return json.deepCopy();
                }
            };
        }
        return conditions;
    }
}
