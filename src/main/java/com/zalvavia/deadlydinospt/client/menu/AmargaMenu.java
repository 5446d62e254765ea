/*
 * Amarga's inventory menu: the shared creature layout under AMARGA_MENU, with the creature kept in
 * a public field. Its client factory rebuilds the menu from the opening packet.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Amarga;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class AmargaMenu extends CreatureInventoryMenu<Amarga> {
    public Amarga amarga;

    public AmargaMenu(int id, Inventory inv, Container container, Amarga amarga) {
        super(DDPTMenuTypes.AMARGA_MENU.get(), id, inv, container, amarga);
        this.amarga = amarga;
    }

    public static IContainerFactory<AmargaMenu> create() {
        return (id, inventory, data) -> {
            int size = data.readInt();
            // The second int is the entity id and the first was the container size, so the reads
            // must stay in this order.
            Amarga amarga = (Amarga) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            return new AmargaMenu(id, inventory, new SimpleContainer(size), amarga);
        };
    }
}
