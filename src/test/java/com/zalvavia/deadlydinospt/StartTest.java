/*
 * Boots the mod with Launcher and checks what registration and setup left behind. Each item and
 * block from the deferred registers must be found under its id in the Forge registries, each block
 * needs a BlockItem that points back at it, and DDPTBlocksDataGen must hold exactly 10 blocks. The
 * test also checks that the common config spec is registered and that every menu type and entity
 * type got its screen, attributes and renderer. A second test runs a world through
 * Launcher.runWorld(20) and expects at least one entity of each registered type in it.
 */
package com.zalvavia.deadlydinospt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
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
                // The pattern binds item only when the registry entry under the block's id is a
                // BlockItem, then requires its m_40614_ to be that same block object, compared
                // with ==.
                assertTrue(ForgeRegistries.ITEMS.getValue(block.getId()) instanceof BlockItem item && item.m_40614_() == block.get());
            });
        }
        // A block added to or removed from DDPTBlocksDataGen must come with a change to this
        // count.
        assertEquals(10, DDPTBlocksDataGen.BLOCKS.getEntries().size());
        assertTrue(ModLoadingContext.get().getConfigs().stream().anyMatch(c -> c.spec() == DeadlyDinosPTCommonConfig.SPEC));

        // Client setup gave every menu type its screen.
        for (var menu : DDPTMenuTypes.MENUS.getEntries()) {
            assertTrue(MenuScreens.getScreenFactory(menu.get()).isPresent(), menu.getId().toString());
        }

        // Setup gave every creature its attributes and, on the client, a renderer.
        for (var type : EntityTypes.ENTITY_TYPES.getEntries()) {
            assertTrue(DefaultAttributes.m_22301_(type.get()), type.getId().toString());
            assertNotNull(EntityRenderers.create(type.get(), new EntityRendererProvider.Context()), type.getId().toString());
        }
    }

    @Test
    void theWorldRunsWithOneOfEachCreature() {
        List<Entity> entities = Launcher.runWorld(20).getEntities();
        for (var type : EntityTypes.ENTITY_TYPES.getEntries()) {
            // Each type is compared by identity with m_6095_ of every entity, and the type's id is
            // the failure message.
            assertTrue(entities.stream().anyMatch(e -> e.m_6095_() == type.get()), type.getId().toString());
        }
    }
}
