/*
 * Grypo's inventory menu, the shared creature layout under GRYPO_MENU. Its client factory rebuilds
 * it from the opening packet's size and entity id.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Grypo;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class GrypoMenu extends CreatureInventoryMenu<Grypo> {
    public Grypo grypo;

    public GrypoMenu(int id, Inventory inv, Container container, Grypo grypo) {
        super(DDPTMenuTypes.GRYPO_MENU.get(), id, inv, container, grypo);
        this.grypo = grypo;
    }

    public static IContainerFactory<GrypoMenu> create() {
        return (id, inventory, data) -> {
            int size = data.readInt();
            // An empty client container of the server's size keeps slot indices matching, and its
            // contents come later with the menu's syncing.
            Grypo grypo = (Grypo) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            return new GrypoMenu(id, inventory, new SimpleContainer(size), grypo);
        };
    }
}
