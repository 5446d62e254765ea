// Stand-in for Minecraft's TagKey (the host, not served here): a tag's registry and id.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
}
