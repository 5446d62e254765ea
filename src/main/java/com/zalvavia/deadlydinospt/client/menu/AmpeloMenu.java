/*
 * Ampelo's inventory menu, built on CreatureInventoryMenu with AMPELO_MENU. AmpeloScreen reads the
 * public ampelo field to choose its texture.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Ampelo;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class AmpeloMenu extends CreatureInventoryMenu<Ampelo> {
    public Ampelo ampelo;

    public AmpeloMenu(int id, Inventory inv, Container container, Ampelo ampelo) {
        super(DDPTMenuTypes.AMPELO_MENU.get(), id, inv, container, ampelo);
        this.ampelo = ampelo;
    }

    public static IContainerFactory<AmpeloMenu> create() {
        return (id, inventory, data) -> {
            int size = data.readInt();
            Ampelo ampelo = (Ampelo) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            // The client's container starts empty at the server's size so slot indices line up,
            // and its contents arrive with the menu's syncing.
            return new AmpeloMenu(id, inventory, new SimpleContainer(size), ampelo);
        };
    }
}
