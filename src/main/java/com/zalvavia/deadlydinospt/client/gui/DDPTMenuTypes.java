/*
 * Registers the thirteen menu types in one register, each wrapping a factory the client uses to
 * rebuild the menu from the server's extra data. Machine menus pass their constructors directly.
 * Creature menus pass the factory from their create(), which reads two ints: the container size,
 * then the entity id. Whatever opens a creature menu on the server must write those two values in
 * that order. Each creature menu's constructor in turn calls get() on its own type here.
 */
package com.zalvavia.deadlydinospt.client.gui;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.client.menu.AcidVatMenu;
import com.zalvavia.deadlydinospt.client.menu.BasiloMenu;
import com.zalvavia.deadlydinospt.client.menu.DNAExtractorMenu;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInitiatorMenu;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInjectorMenu;
import com.zalvavia.deadlydinospt.client.menu.EocarcharMenu;
import com.zalvavia.deadlydinospt.client.menu.AnkyMenu;
import com.zalvavia.deadlydinospt.client.menu.IguaMenu;
import com.zalvavia.deadlydinospt.client.menu.TrikeMenu;
import com.zalvavia.deadlydinospt.client.menu.ParaMenu;
import com.zalvavia.deadlydinospt.client.menu.AmargaMenu;
import com.zalvavia.deadlydinospt.client.menu.AmpeloMenu;
import com.zalvavia.deadlydinospt.client.menu.GrypoMenu;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DDPTMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.CONTAINERS, DeadlyDinosPT.MOD_ID);

    /**
     * AcidVatMenu::new fits IContainerFactory, so it names the constructor taking the window id,
     * inventory and extra-data buffer. MachineBlock sends that buffer empty.
     */
    public static final RegistryObject<MenuType<AcidVatMenu>> ACID_VAT_MENU = register("acid_vat_menu", AcidVatMenu::new);
    public static final RegistryObject<MenuType<DNAExtractorMenu>> DNA_EXTRACTOR_MENU = register("dna_extractor_menu", DNAExtractorMenu::new);
    public static final RegistryObject<MenuType<EmbryoInitiatorMenu>> EMBRYO_INITIATOR_MENU = register("embryo_initiator_menu", EmbryoInitiatorMenu::new);
    public static final RegistryObject<MenuType<EmbryoInjectorMenu>> EMBRYO_INJECTOR_MENU = register("embryo_injector_menu", EmbryoInjectorMenu::new);

    // Creature inventories; each factory reads the container size and the creature's id.
    public static final RegistryObject<MenuType<EocarcharMenu>> EOCARCHAR_MENU = register("eocarchar_menu", EocarcharMenu.create());
    // Herbivores.
    public static final RegistryObject<MenuType<AnkyMenu>> ANKY_MENU = register("anky_menu", AnkyMenu.create());
    /**
     * create() runs once, here, and the one lambda it returns serves every opening of the menu.
     */
    public static final RegistryObject<MenuType<IguaMenu>> IGUA_MENU = register("igua_menu", IguaMenu.create());
    public static final RegistryObject<MenuType<TrikeMenu>> TRIKE_MENU = register("trike_menu", TrikeMenu.create());
    public static final RegistryObject<MenuType<ParaMenu>> PARA_MENU = register("para_menu", ParaMenu.create());
    public static final RegistryObject<MenuType<AmargaMenu>> AMARGA_MENU = register("amarga_menu", AmargaMenu.create());
    public static final RegistryObject<MenuType<AmpeloMenu>> AMPELO_MENU = register("ampelo_menu", AmpeloMenu.create());
    public static final RegistryObject<MenuType<GrypoMenu>> GRYPO_MENU = register("grypo_menu", GrypoMenu.create());

    // Marine creatures.
    public static final RegistryObject<MenuType<BasiloMenu>> BASILO_MENU = register("basilo_menu", BasiloMenu.create());

    // The client builds each menu from the server's extra data through this factory.
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> register(String name, IContainerFactory<T> factory) {
        // The MenuType is built only when the menu register fills, not when this class loads.
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }
}
