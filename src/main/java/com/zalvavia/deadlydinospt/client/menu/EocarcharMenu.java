/*
 * Eocarchar's inventory menu, the shared creature layout under EOCARCHAR_MENU, with the creature
 * kept in the eochar field. Its client factory rebuilds it from the size and entity id the server
 * sends.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.carni.Eocarchar;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class EocarcharMenu extends CreatureInventoryMenu<Eocarchar> {
    public Eocarchar eochar;

    public EocarcharMenu(int id, Inventory inv, Container container, Eocarchar eochar) {
        super(DDPTMenuTypes.EOCARCHAR_MENU.get(), id, inv, container, eochar);
        this.eochar = eochar;
    }

    public static IContainerFactory<EocarcharMenu> create() {
        return (id, inventory, data) -> {
            int size = data.readInt();
            // The entity is fetched by the id read second, and the cast expects it to be an
            // Eocarchar.
            Eocarchar eochar = (Eocarchar) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            return new EocarcharMenu(id, inventory, new SimpleContainer(size), eochar);
        };
    }
}
