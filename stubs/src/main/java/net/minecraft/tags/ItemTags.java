// Stand-in for Minecraft's ItemTags (the host, not served here).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static TagKey<Item> create(ResourceLocation location) {
        return new TagKey<>("items", location);
    }
}
