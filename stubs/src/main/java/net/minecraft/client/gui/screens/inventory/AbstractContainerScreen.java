// Stand-in for Minecraft's AbstractContainerScreen (the client, not served here): a menu's screen, centred, background first.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;
    /** Where the player inventory's label is drawn. */
    protected int f_97731_ = f_97727_ - 94;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** Draws the background, then the rest; slots, items and labels aren't drawn here. */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    /** The hovered slot's tooltip: nothing to record. */
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
    }
}
