// Stand-in for Minecraft's MultiBufferSource (the host, not served here): nothing is drawn.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
