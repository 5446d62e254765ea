// Stand-in for Mojang's RenderSystem (the client, not served here): nothing is drawn; bound textures are read and kept.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    /** Binds a texture to a slot; it is read from the class path, and a missing one is an error. */
    public static void m_157456_(int slot, ResourceLocation texture) {
        String path = "/assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (RenderSystem.class.getResource(path) == null) throw new IllegalStateException("Missing texture " + texture);
        shaderTextures[slot] = texture;
    }

    public static ResourceLocation getShaderTexture(int slot) {
        return shaderTextures[slot];
    }
}
