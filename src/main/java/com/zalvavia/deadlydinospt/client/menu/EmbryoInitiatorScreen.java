/*
 * Shows the embryo initiator's menu through the shared machine screen, with embryo_initiator.png
 * from the mod's textures as its background.
 */
package com.zalvavia.deadlydinospt.client.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EmbryoInitiatorScreen extends MachineScreen<EmbryoInitiatorMenu> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("deadlydinospt", "textures/gui/embryo_initiator.png");

    public EmbryoInitiatorScreen(EmbryoInitiatorMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component, TEXTURE);
    }
}
