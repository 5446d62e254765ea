/*
 * Adds the mod's data providers when GatherDataEvent fires on the mod bus. The annotation
 * registers the static handler, so no code calls it directly.
 */
package com.zalvavia.deadlydinospt.datagen;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forge.event.lifecycle.GatherDataEvent;

/**
 * Adds the mod's providers to the data run.
 */
@Mod.EventBusSubscriber(modid = DeadlyDinosPT.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // The provider is built around the same generator it is added to, which is where its
        // output ends up.
        generator.m_123914_(new DDPTLootTableProvider(generator));
    }
}
