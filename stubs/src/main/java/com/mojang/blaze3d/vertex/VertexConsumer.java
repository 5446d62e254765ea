// Stand-in for Minecraft's VertexConsumer (the host, not served here): nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
