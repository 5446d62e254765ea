/*
 * Draws the injector screen: its background texture at the screen's position, plus a progress bar
 * whose width is scaled from the menu's first data value.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class EmbryoInjectorScreen extends AbstractContainerScreen<EmbryoInjectorMenu> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("deadlydinospt", "textures/gui/embryo_injector.png");

    public EmbryoInjectorScreen(EmbryoInjectorMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        // m_7333_ draws first, then super, then m_7025_; later draws cover earlier ones, so
        // tooltips end on top.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        // Shader, all-ones colour and texture are set before either draw below uses the texture.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, TEXTURE);
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        // Multiplying before dividing keeps integer precision. A value of 50 gives 24 * 50 / 200 =
        // 6, while 50 / 200 * 24 would give 0; 200 gives the full 24 and 0 draws nothing.
        final int progress = 24 * this.f_97732_.data.m_6413_(0) / 200;
        // The bar is copied from the texture region starting at (176, 14), 16 high, and placed at
        // (84, 34) inside the panel.
        this.m_93228_(poseStack, this.f_97735_ + 84, this.f_97736_ + 34, 176, 14, progress, 16);
    }
}
