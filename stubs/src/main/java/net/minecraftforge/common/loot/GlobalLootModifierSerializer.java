// Stand-in for Forge's GlobalLootModifierSerializer (the host, not served here): reads a loot modifier from its JSON and writes it back.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class GlobalLootModifierSerializer<T extends LootModifier> extends ForgeRegistryEntry<GlobalLootModifierSerializer<?>> {
    public abstract T read(ResourceLocation location, JsonObject object, LootItemCondition[] conditions);

    public abstract JsonObject write(T instance);

    /** A JSON object holding the conditions as a "conditions" array, for write to add to. */
    public JsonObject makeConditions(LootItemCondition[] conditions) {
        JsonArray array = new JsonArray();
        for (LootItemCondition condition : conditions) array.add(condition.toJson());
        JsonObject json = new JsonObject();
        json.add("conditions", array);
        return json;
    }
}
