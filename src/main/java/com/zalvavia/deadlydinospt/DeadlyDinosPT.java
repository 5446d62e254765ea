/*
 * Entry point the mod loader builds through the @Mod id. The constructor takes the mod event bus
 * and hooks seven deferred registers onto it: blocks from two classes, then items, entity types,
 * loot modifier serializers, block entities and menu types. It then registers the common config
 * spec under its own file name. Entries in each register are only built later, when the bus fires
 * the registry events.
 */
package com.zalvavia.deadlydinospt;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.block.entity.DDPTBlockEntities;
import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.event.loot.DDPTLootModifiers;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DeadlyDinosPT.MOD_ID)
public class DeadlyDinosPT {
    public static final String MOD_ID = "deadlydinospt";

    public DeadlyDinosPT() {
        IEventBus eventBus = FMLJavaModLoadingContext.get().getModEventBus();

        DDPTBlocks.BLOCKS.register(eventBus);
        DDPTBlocksDataGen.BLOCKS.register(eventBus);
        // Touching DDPTBlocks.BLOCKS and DDPTBlocksDataGen.BLOCKS above runs those classes' static
        // initialisers, which add each block's item to this register through registerBlock before
        // it is hooked here.
        DDPTItems.ITEMS.register(eventBus);
        EntityTypes.ENTITY_TYPES.register(eventBus);
        DDPTLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(eventBus);
        DDPTBlockEntities.BLOCK_ENTITIES.register(eventBus);
        DDPTMenuTypes.MENUS.register(eventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DeadlyDinosPTCommonConfig.SPEC, "deadlydinospt-common.toml");
    }
}
