/*
 * Supplies the data run with one loot-table source, DDPTBlockLootTables, paired with the context
 * parameter set f_81421_. The vanilla LootTableProvider base calls getTables and writes whatever
 * tables each source emits.
 */
package com.zalvavia.deadlydinospt.datagen;

import com.mojang.datafixers.util.Pair;
import com.zalvavia.deadlydinospt.datagen.biglooter.DDPTBlockLootTables;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Generates the block loot tables of DDPTBlockLootTables.
 */
public class DDPTLootTableProvider extends LootTableProvider {

    public DDPTLootTableProvider(DataGenerator generator) {
        super(generator);
    }

    @Override
    protected List<Pair<Supplier<Consumer<BiConsumer<ResourceLocation, LootTable.Builder>>>, LootContextParamSet>> getTables() {
        // The supplier is a constructor reference, so each call builds a fresh
        // DDPTBlockLootTables. List.of makes a fixed one-entry list, and each further table source
        // needs its own pair with its own parameter set.
        return List.of(Pair.of(DDPTBlockLootTables::new, LootContextParamSets.f_81421_));
    }
}
