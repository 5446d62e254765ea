// Stand-in for Minecraft's PoseStack (the host, not served here): keeps the scale it was given.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    private float scaleZ = 1.0F;

    public void m_85841_(float x, float y, float z) {
        this.scaleX *= x;
        this.scaleY *= y;
        this.scaleZ *= z;
    }

    public float scaleX() {
        return scaleX;
    }

    public float scaleY() {
        return scaleY;
    }

    public float scaleZ() {
        return scaleZ;
    }
}
