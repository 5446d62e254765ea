/*
 * Draws the Basilo menu using one of two full-panel background textures, chosen by isChested()
 * when the screen is built. The panel is centred on screen, with the normal screen render and
 * tooltips drawn on top.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BasiloScreen extends AbstractContainerScreen<BasiloMenu> {
    private static final ResourceLocation SADDLED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_gui.png");
    private static final ResourceLocation CHESTED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_chested_gui.png");
    private final ResourceLocation texture;

    /**
     * The texture is picked only here, so a change in isChested() while the screen is open does
     * not swap it. f_97731_ becomes 221 - 94 = 127.
     */
    public BasiloScreen(BasiloMenu basiloMenu, Inventory inventory, Component component) {
        super(basiloMenu, inventory, component);
        this.texture = basiloMenu.basilo.isChested() ? CHESTED : SADDLED;
        this.f_97726_ = 175;
        this.f_97727_ = 221;
        this.f_97731_ = this.f_97727_ - 94;
    }

    /**
     * Order matters: m_7333_ draws first, then super, then m_7025_. Later draws cover earlier
     * ones, so tooltips land over slots and items.
     */
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Shader, all-ones colour and texture are set before the draw so the background shows
        // untinted.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, this.texture);
        // Centring offsets. For example, f_96543_ = 475 gives (475 - 175) / 2 = 150; integer
        // division drops the half pixel when the difference is odd.
        int xOffset = (this.f_96543_ - this.f_97726_) / 2;
        int yOffset = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(poseStack, xOffset, yOffset, 0, 0, this.f_97726_, this.f_97727_);
    }
}
