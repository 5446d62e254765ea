// Stand-in for Mojang's PoseStack (the client, not served here): plain, only what the mod uses.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
