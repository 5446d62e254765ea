package com.zalvavia.deadlydinospt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import org.junit.jupiter.api.Test;

import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    @Test
    void theLauncherBuildsTheModAndFillsItsRegistries() {
        assertTrue(Launcher.boot() instanceof DeadlyDinosPT);

        DDPTItems.ITEMS.getEntries().forEach(item -> assertEquals(item.get(), ForgeRegistries.ITEMS.getValue(item.getId())));
        // Every block is registered and has a block item, so it can be placed.
        for (var blocks : java.util.List.of(DDPTBlocks.BLOCKS, DDPTBlocksDataGen.BLOCKS)) {
            blocks.getEntries().forEach(block -> {
                assertEquals(block.get(), ForgeRegistries.BLOCKS.getValue(block.getId()));
                assertTrue(ForgeRegistries.ITEMS.getValue(block.getId()) instanceof BlockItem item && item.m_40614_() == block.get());
            });
        }
        assertEquals(10, DDPTBlocksDataGen.BLOCKS.getEntries().size());
        assertTrue(ModLoadingContext.get().getConfigs().stream().anyMatch(c -> c.spec() == DeadlyDinosPTCommonConfig.SPEC));
    }
}
