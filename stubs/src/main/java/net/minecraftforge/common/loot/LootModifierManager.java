// Stand-in for Forge's LootModifierManager (the host, not served here): loads the global loot modifiers from the class path.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    private static List<LootModifier> modifiers = List.of();

    /**
     * Reads data/forge/loot_modifiers/global_loot_modifiers.json, then each modifier it names from
     * data/<namespace>/loot_modifiers/<path>.json through the serializer registered for its "type".
     */
    public static void load() {
        List<LootModifier> loaded = new ArrayList<>();
        // Only the first copy of this file on the class path is read. Forge merges the file from
        // every data pack on each reload and honors its replace flag.
        JsonObject global = read("data/forge/loot_modifiers/global_loot_modifiers.json");
        for (JsonElement entry : global == null ? List.<JsonElement>of() : global.getAsJsonArray("entries")) {
            ResourceLocation location = new ResourceLocation(entry.getAsString());
            JsonObject json = read("data/" + location.m_135827_() + "/loot_modifiers/" + location.m_135815_() + ".json");
            // A modifier that is missing or fails to read throws here. Forge logs that modifier
            // and loads the rest without it.
            if (json == null) throw new IllegalStateException("Missing loot modifier " + location);
            ResourceLocation type = json.has("type") ? new ResourceLocation(GsonHelper.m_13906_(json, "type")) : location;
            GlobalLootModifierSerializer<?> serializer = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.getValue(type);
            if (serializer == null) throw new IllegalStateException("No loot modifier serializer " + type);
            loaded.add(serializer.read(location, json, LootItemCondition.read(json.getAsJsonArray("conditions"))));
        }
        modifiers = loaded;
    }

    public static List<LootModifier> getAllLootMods() {
        return modifiers;
    }

    private static JsonObject read(String path) {
        try (InputStream in = LootModifierManager.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
