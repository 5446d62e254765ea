/*
 * Shows the DNA extractor's menu through the shared machine screen, with dna_extractor.png from
 * the mod's textures as its background.
 */
package com.zalvavia.deadlydinospt.client.menu;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DNAExtractorScreen extends MachineScreen<DNAExtractorMenu> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("deadlydinospt", "textures/gui/dna_extractor.png");

    public DNAExtractorScreen(DNAExtractorMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component, TEXTURE);
    }
}
