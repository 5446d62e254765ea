/*
 * Draws the Eocarchar menu using one of two full-panel textures, chosen by eochar.isChested() when
 * the screen is built. The panel is centred on screen, with the normal screen render and tooltips
 * drawn over it.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EocarcharScreen extends AbstractContainerScreen<EocarcharMenu> {
    private static final ResourceLocation SADDLED = new ResourceLocation("deadlydinospt", "textures/gui/eocarchar_empty_gui.png");
    private static final ResourceLocation CHESTED = new ResourceLocation("deadlydinospt", "textures/gui/eocarchar_gui.png");
    private final ResourceLocation texture;

    /**
     * The texture is fixed here and not re-checked while the screen is open. f_97731_ becomes 221
     * - 94 = 127.
     */
    public EocarcharScreen(EocarcharMenu eocarcharMenu, Inventory inventory, Component component) {
        super(eocarcharMenu, inventory, component);
        this.texture = eocarcharMenu.eochar.isChested() ? CHESTED : SADDLED;
        this.f_97726_ = 175;
        this.f_97727_ = 221;
        this.f_97731_ = this.f_97727_ - 94;
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // m_7333_ first, then super, then m_7025_, so each later draw covers the earlier ones and
        // tooltips stay on top.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Shader, all-ones colour and texture are set first so the background draws untinted.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, this.texture);
        int xOffset = (this.f_96543_ - this.f_97726_) / 2;
        // Centring offsets. For example, f_96544_ = 261 gives (261 - 221) / 2 = 20; an odd
        // difference loses half a pixel.
        int yOffset = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(poseStack, xOffset, yOffset, 0, 0, this.f_97726_, this.f_97727_);
    }
}
