/*
 * Checks the mod's block loot tables two ways. A full data run into a temporary directory must
 * write exactly ten block tables, each identical to the committed copy read from the classpath. A
 * provider whose known blocks include the fossil must stop with IllegalStateException, and an acid
 * vat broken in a booted level must drop exactly one of itself.
 */
package com.zalvavia.deadlydinospt.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.datagen.biglooter.DDPTBlockLootTables;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.RegistryObject;

class DataGeneratorsTest {
    @Test
    void theDataRunWritesOneTablePerBlock(@TempDir Path out) throws IOException {
        // Writes the generated data under out, which JUnit deletes after the test.
        Launcher.runData(out);

        try (Stream<Path> files = Files.list(out.resolve("data/deadlydinospt/loot_tables/blocks"))) {
            // Counts only the entries directly in the blocks directory.
            assertEquals(10, files.count());
        }
        // Each entry of the DDPTBlocksDataGen register names its table by its id's path.
        for (RegistryObject<Block> block : DDPTBlocksDataGen.BLOCKS.getEntries()) {
            String table = "data/deadlydinospt/loot_tables/blocks/" + block.getId().m_135815_() + ".json";
            // The committed tables under src/generated/resources are what the data run writes.
            try (InputStream committed = getClass().getClassLoader().getResourceAsStream(table)) {
                // Compared as text, with the committed bytes decoded as UTF-8; a table missing
                // from the classpath leaves committed null, so the test fails with
                // NullPointerException.
                assertEquals(Files.readString(out.resolve(table)), new String(committed.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
    }

    @Test
    void aKnownBlockWithoutATableStopsTheRunAndABrokenBlockDropsItself() {
        Launcher.boot();
        // Overrides the known blocks to pair the vat, which has a table, with the fossil, which
        // this provider doesn't cover.
        DDPTBlockLootTables withFossil = new DDPTBlockLootTables() {
            @Override
            protected Iterable<Block> getKnownBlocks() {
                return List.of(DDPTBlocksDataGen.ACID_VAT.get(), DDPTBlocks.ACROCANTHOSAURUS_FOSSIL.get());
            }
        };
        // The consumer drops every table; the run must throw before it finishes.
        assertThrows(IllegalStateException.class, () -> withFossil.accept((id, table) -> { }));

        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        level.m_46597_(pos, DDPTBlocksDataGen.ACID_VAT.get().m_49966_());
        new ServerPlayer(level).f_8941_.m_9280_(pos);
        // Each entity is cast to ItemEntity, so the break must leave nothing else in the level;
        // each stack becomes "count registry-name".
        List<String> drops = level.getEntities().stream().map(entity -> ((ItemEntity) entity).m_32055_())
                .map(stack -> stack.m_41613_() + " " + stack.m_41720_().getRegistryName()).toList();
        assertEquals(List.of("1 deadlydinospt:acid_vat"), drops);
    }
}
