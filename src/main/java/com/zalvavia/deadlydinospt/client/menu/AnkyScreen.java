/*
 * Draws the screen for an AnkyMenu, taking its background from one of two textures depending on
 * whether the menu's anky reports isChested() when the screen is built. The panel size is fixed at
 * 175 by 221 in the constructor. m_6305_ wraps the superclass pass between m_7333_ and m_7025_,
 * and m_7286_ draws the texture centred in the window.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import org.jetbrains.annotations.NotNull;

public class AnkyScreen extends AbstractContainerScreen<AnkyMenu> {
    private static final ResourceLocation SADDLED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_gui.png");
    private static final ResourceLocation CHESTED = new ResourceLocation("deadlydinospt", "textures/gui/grypo_chested_gui.png");


    private final ResourceLocation texture;

    public AnkyScreen(
            @NotNull AnkyMenu ankyMenu,
            @NotNull Inventory inventory,
            @NotNull Component component
    ) {
        super(ankyMenu, inventory, component);
        // The choice happens only here, so the background stays the same even if the anky's
        // isChested() changes while the screen is open.
        this.texture = ankyMenu.anky.isChested() ? CHESTED : SADDLED;
        this.f_97726_ = 175;
        this.f_97727_ = 221;
        // 221 − 94 puts this at 127.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    public void m_6305_(
            @NotNull PoseStack poseStack,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // Calling m_7025_ last keeps its output above everything the superclass drew.
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(
            @NotNull PoseStack poseStack,
            float partialTick,
            int mouseX,
            int mouseY
    ) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, texture);
        int xOffset = (f_96543_ - f_97726_) / 2;
        // For example, with f_96544_ at 240, (240 − 221) / 2 = 9 after integer division, which
        // drops the half pixel.
        int yOffset = (f_96544_ - f_97727_) / 2;
        m_93228_(poseStack, xOffset, yOffset, 0, 0, f_97726_, f_97727_);

    }
}
