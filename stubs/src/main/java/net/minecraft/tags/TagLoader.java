// Stand-in for Minecraft's TagLoader (the host, not served here): reads data/<namespace>/tags/<items|blocks>/<path>.json from the class path.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class TagLoader {
    private static final Map<TagKey<?>, Set<Object>> LOADED = new HashMap<>();

    /** Forgets what was read, so the next query reads the tags again against the filled registries. */
    public static void reload() {
        LOADED.clear();
    }

    public static boolean contains(TagKey<?> tag, Object value) {
        return LOADED.computeIfAbsent(tag, TagLoader::load).contains(value);
    }

    private static Set<Object> load(TagKey<?> tag) {
        IForgeRegistry<?> registry = tag.registry().equals("items") ? ForgeRegistries.ITEMS : ForgeRegistries.BLOCKS;
        String path = "data/" + tag.location().m_135827_() + "/tags/" + tag.registry() + "/" + tag.location().m_135815_() + ".json";
        Set<Object> values = new HashSet<>();
        try (InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return values;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : json.getAsJsonArray("values")) {
                String id = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                if (id.startsWith("#")) {
                    values.addAll(load(new TagKey<>(tag.registry(), new ResourceLocation(id.substring(1)))));
                } else if (registry.containsKey(new ResourceLocation(id))) {
                    // An id the host has no object for is skipped, as an optional entry would be.
                    values.add(registry.getValue(new ResourceLocation(id)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't read tag " + path, e);
        }
        return values;
    }
}
