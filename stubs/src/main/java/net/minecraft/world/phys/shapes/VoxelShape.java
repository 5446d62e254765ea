// Stand-in for Minecraft's VoxelShape (the host, not served here): one box, or nothing.
package net.minecraft.world.phys.shapes;

import javax.annotation.Nullable;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    @Nullable
    private final AABB box;

    VoxelShape(@Nullable AABB box) {
        this.box = box;
    }

    public boolean m_83281_() {
        return box == null;
    }

    public AABB m_83215_() {
        if (box == null) throw new UnsupportedOperationException("No bounds for empty shape.");
        return box;
    }

    @Override
    public boolean equals(Object o) {
        // Shapes holding equal boxes are equal here, while Minecraft's VoxelShape keeps Object
        // identity.
        return o instanceof VoxelShape s && java.util.Objects.equals(s.box, box);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(box);
    }
}
