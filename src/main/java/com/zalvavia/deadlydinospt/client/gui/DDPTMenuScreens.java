/*
 * Runs on the client only, when client setup fires on the mod bus. It queues one job that binds
 * each of the thirteen menu types in DDPTMenuTypes to the constructor of its screen. Four are
 * machine screens built on MachineScreen, and the rest are creature inventory screens. The menu
 * types must already be registered, since each binding calls get() on its handle.
 */
package com.zalvavia.deadlydinospt.client.gui;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.client.menu.AcidVatScreen;
import com.zalvavia.deadlydinospt.client.menu.BasiloScreen;
import com.zalvavia.deadlydinospt.client.menu.DNAExtractorScreen;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInitiatorScreen;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInjectorScreen;
import com.zalvavia.deadlydinospt.client.menu.EocarcharScreen;
import com.zalvavia.deadlydinospt.client.menu.AnkyScreen;
import com.zalvavia.deadlydinospt.client.menu.IguaScreen;
import com.zalvavia.deadlydinospt.client.menu.TrikeScreen;
import com.zalvavia.deadlydinospt.client.menu.ParaScreen;
import com.zalvavia.deadlydinospt.client.menu.AmargaScreen;
import com.zalvavia.deadlydinospt.client.menu.AmpeloScreen;
import com.zalvavia.deadlydinospt.client.menu.GrypoScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registers the screen of each menu type that has one, on the client's mod bus.
 */
@Mod.EventBusSubscriber(modid = DeadlyDinosPT.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DDPTMenuScreens {
    /**
     * The method is static because the class, not an instance, is registered as the subscriber.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The screen registry isn't thread-safe, so this waits for the main thread.
        event.enqueueWork(() -> {
            // Each screen constructor takes the menu, the player's inventory and a title, which
            // matches what MenuScreens expects for the menu type.
            MenuScreens.m_96206_(DDPTMenuTypes.ACID_VAT_MENU.get(), AcidVatScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.DNA_EXTRACTOR_MENU.get(), DNAExtractorScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.EMBRYO_INITIATOR_MENU.get(), EmbryoInitiatorScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.EMBRYO_INJECTOR_MENU.get(), EmbryoInjectorScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.EOCARCHAR_MENU.get(), EocarcharScreen::new);
            // Marine creatures.
            MenuScreens.m_96206_(DDPTMenuTypes.BASILO_MENU.get(), BasiloScreen::new);
            // Herbivores.
            MenuScreens.m_96206_(DDPTMenuTypes.ANKY_MENU.get(), AnkyScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.IGUA_MENU.get(), IguaScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.TRIKE_MENU.get(), TrikeScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.PARA_MENU.get(), ParaScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.AMARGA_MENU.get(), AmargaScreen::new);
            // AmpeloScreen fixes its saddled or chested texture when built, so each opening takes
            // the creature's state at that moment.
            MenuScreens.m_96206_(DDPTMenuTypes.AMPELO_MENU.get(), AmpeloScreen::new);
            MenuScreens.m_96206_(DDPTMenuTypes.GRYPO_MENU.get(), GrypoScreen::new);
        });
    }
}
