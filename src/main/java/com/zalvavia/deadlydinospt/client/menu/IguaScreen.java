/*
 * Draws the background for an IguaMenu, using the same two grypo_gui texture paths as the other
 * screens here, chosen by the menu's igua at construction. m_7286_ binds that texture at index 0
 * and draws an f_97726_ by f_97727_ block from texture origin (0, 0). The block is offset by half
 * of the screen size minus those dimensions.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class IguaScreen extends AbstractContainerScreen<IguaMenu> {
    private static final ResourceLocation SADDLED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_gui.png");
    private static final ResourceLocation CHESTED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_chested_gui.png");

    /**
     * Set once from igua.isChested() and never reassigned.
     */
    private final ResourceLocation texture;

    public IguaScreen(IguaMenu iguaMenu, Inventory inventory, Component component) {

        super(iguaMenu, inventory, component);

        this.texture = iguaMenu.igua.isChested() ? CHESTED : SADDLED;

        this.f_97726_ = 175;
        this.f_97727_ = 221;
        // 221 - 94 gives 127.
        this.f_97731_ = this.f_97727_ - 94;

    }

    @Override
    public void m_6305_(PoseStack pPoseStack, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_7333_(pPoseStack);
        super.m_6305_(pPoseStack, pMouseX, pMouseY, pPartialTick);
        this.m_7025_(pPoseStack, pMouseX, pMouseY);
    }

    @Override
    protected void m_7286_(PoseStack stack, float pPartialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, texture);

        // Integer division drops the half pixel: with f_96543_ at 400, (400 - 175) / 2 = 112.
        int xOffset = (f_96543_ - f_97726_) / 2;
        int yOffset = (f_96544_ - f_97727_) / 2;

        this.m_93228_(stack, xOffset,yOffset,0,0, f_97726_, f_97727_);

    }

}
