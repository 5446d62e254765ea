// Stand-in for Minecraft's GameRenderer (the client, not served here): the shaders the mod names.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }
}
