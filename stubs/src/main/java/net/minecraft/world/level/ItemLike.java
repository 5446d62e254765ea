// Stand-in for Minecraft's ItemLike (the host, not served here): anything that has an item form.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
