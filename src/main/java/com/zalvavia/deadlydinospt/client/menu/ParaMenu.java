/*
 * Builds the chest-style menu for a Para. The client-side factory reads a slot count and an entity
 * id from the buffer, makes an empty SimpleContainer of that size, and hands it to the shared
 * creature menu base with the PARA_MENU type.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Para;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class ParaMenu extends CreatureInventoryMenu<Para> {
    public Para para;

    public ParaMenu(int id, Inventory inv, Container container, Para para) {
        super(DDPTMenuTypes.PARA_MENU.get(), id, inv, container, para);
        this.para = para;
    }

    public static IContainerFactory<ParaMenu> create() {
        return (id, inventory, data) -> {
            int size = data.readInt();
            // The second int read is the id given to m_6815_. The two reads take the buffer in
            // order, so swapping them would treat the slot count as the id.
            Para para = (Para) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            return new ParaMenu(id, inventory, new SimpleContainer(size), para);
        };
    }
}
