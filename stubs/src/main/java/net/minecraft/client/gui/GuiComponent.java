// Stand-in for Minecraft's GuiComponent (the client, not served here): blit records its rectangle and the texture bound to slot 0.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public abstract class GuiComponent {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public final List<Blit> blits = new ArrayList<>();

    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(RenderSystem.getShaderTexture(0), x, y, u, v, width, height));
    }
}
