/*
 * Base for the machine screens. Each subclass passes its background texture, and this class
 * renders the background, then the menu's slots and items through the base class, then tooltips.
 * The background is the texture's top-left region the size of the panel, drawn at the base class's
 * position fields rather than centred by hand as AmpeloScreen does.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A machine's screen drawn as EmbryoInjectorScreen draws its own, for menus with no progress to
 * show: the background alone.
 */
public abstract class MachineScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation texture;

    protected MachineScreen(T menu, Inventory inventory, Component component, ResourceLocation texture) {
        super(menu, inventory, component);
        this.texture = texture;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, this.texture);
        // AcidVatScreen, DNAExtractorScreen and EmbryoInitiatorScreen set no panel size, so the
        // base class's defaults apply.
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }
}
