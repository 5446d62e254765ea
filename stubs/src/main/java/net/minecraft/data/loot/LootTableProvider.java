// Stand-in for Minecraft's LootTableProvider (the host, not served here): writes the tables of its sub-providers as data/<namespace>/loot_tables/<path>.json.
package net.minecraft.data.loot;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.datafixers.util.Pair;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final DataGenerator generator;

    public LootTableProvider(DataGenerator generator) {
        this.generator = generator;
    }

    /** The sub-providers and the kind of context their tables are rolled in; the game's own are not served here. */
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        return List.of();
    }

    @Override
    public void run() throws IOException {
        for (var pair : getTables()) {
            // Unlike the game's provider, tables are not checked against their parameter set and a
            // repeated id is not rejected; the later table simply overwrites the earlier file.
            pair.getFirst().get().accept((id, table) -> {
                Path file = generator.getOutputFolder().resolve("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
                try {
                    Files.createDirectories(file.getParent());
                    Files.writeString(file, GSON.toJson(table.toJson(pair.getSecond())) + "\n", StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
