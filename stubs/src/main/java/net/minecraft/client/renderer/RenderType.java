// Stand-in for Minecraft's RenderType (the host, not served here): records the texture drawn with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final ResourceLocation texture;

    public RenderType(ResourceLocation texture) {
        this.texture = texture;
    }

    public ResourceLocation texture() {
        return texture;
    }
}
