// Stand-in for Minecraft's ItemTransforms (the host, not served here): only the type the mod names.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType {
    }
}
