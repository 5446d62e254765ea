/*
 * Draws the background for a GrypoMenu from one of two textures, picked from the menu's grypo when
 * the screen is built. The constructor fixes the texture and the f_97726_, f_97727_ and f_97731_
 * fields, and m_7286_ reads them each time it runs to place the image. m_6305_ wraps the inherited
 * m_6305_ between a call to m_7333_ and a call to m_7025_.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GrypoScreen extends AbstractContainerScreen<GrypoMenu> {
    private static final ResourceLocation SADDLED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_gui.png");
    private static final ResourceLocation CHESTED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_chested_gui.png");

    /**
     * Chosen once in the constructor, so a later change to grypo.isChested() does not swap the
     * image on an open screen.
     */
    private final ResourceLocation texture;

    public GrypoScreen(GrypoMenu grypoMenu, Inventory inventory, Component component) {

        super(grypoMenu, inventory, component);

        this.texture = grypoMenu.grypo.isChested() ? CHESTED : SADDLED;

        this.f_97726_ = 175;
        this.f_97727_ = 221;
        // Derived from the height just set: 221 - 94 = 127.
        this.f_97731_ = this.f_97727_ - 94;

    }

    @Override
    public void m_6305_(PoseStack poseStack, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, pMouseX, pMouseY, pPartialTick);
        this.m_7025_(poseStack, pMouseX, pMouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float pPartialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, texture);

        int xOffset = (f_96543_ - f_97726_) / 2;
        int yOffset = (f_96544_ - f_97727_) / 2;

        this.m_93228_(poseStack, xOffset,yOffset,0,0, f_97726_, f_97727_);

    }

}
