// Stand-in for Minecraft's ShaderInstance (the client, not served here): a shader by name; nothing is compiled.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
