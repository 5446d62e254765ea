// Stand-in for Minecraft's Containers (the host, not served here): drops a container's stacks where an entity stands.
package net.minecraft.world;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_18998_(Level level, Entity entity, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!container.m_8020_(i).m_41619_()) {
                level.m_7967_(new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), container.m_8020_(i)));
            }
        }
    }
}
