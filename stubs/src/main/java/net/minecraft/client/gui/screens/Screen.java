// Stand-in for Minecraft's Screen (the client, not served here): sized when opened; it has no widgets to draw.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    public int f_96543_;
    public int f_96544_;

    /** The title is drawn as a label, which isn't drawn here. */
    protected Screen(Component title) {
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    /** The dimmed backdrop behind the screen: nothing to record. */
    public void m_7333_(PoseStack poseStack) {
    }
}
