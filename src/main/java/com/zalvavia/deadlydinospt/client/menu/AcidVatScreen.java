/*
 * Shows the acid vat's menu through the shared machine screen, with acid_vat.png from the mod's
 * textures as its background.
 */
package com.zalvavia.deadlydinospt.client.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AcidVatScreen extends MachineScreen<AcidVatMenu> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("deadlydinospt", "textures/gui/acid_vat.png");

    public AcidVatScreen(AcidVatMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component, TEXTURE);
    }
}
