// Stand-in for Minecraft's CollisionContext (the host, not served here): who a shape is asked for.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    @Nullable
    Entity entity();

    static CollisionContext m_82749_() {
        return () -> null;
    }

    static CollisionContext m_82750_(Entity entity) {
        return () -> entity;
    }
}
