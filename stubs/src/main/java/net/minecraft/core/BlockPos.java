// Stand-in for Minecraft's BlockPos (the host, not served here): an immutable block position.
package net.minecraft.core;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_142082_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_5484_(Direction direction, int distance) {
        return m_142082_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance);
    }

    public BlockPos m_142300_(Direction direction) {
        return m_5484_(direction, 1);
    }

    public BlockPos m_7494_() {
        return m_142082_(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return m_142082_(0, -1, 0);
    }

    public int m_123333_(BlockPos other) {
        return Math.abs(other.x - x) + Math.abs(other.y - y) + Math.abs(other.z - z);
    }

    /**
     * This returns a fresh copy even for a plain BlockPos, where Minecraft returns the same
     * instance.
     */
    public BlockPos m_7949_() {
        return new BlockPos(x, y, z);
    }

    public double m_123331_(BlockPos other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        // Minecraft's Vec3i equals accepts any Vec3i with the same coordinates; this stub has no
        // Vec3i, so only BlockPos values compare equal.
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            this.x = (int) Math.floor(x);
            this.y = (int) Math.floor(y);
            this.z = (int) Math.floor(z);
            return this;
        }

        public MutableBlockPos m_122173_(Direction direction) {
            this.x += direction.m_122429_();
            this.y += direction.m_122430_();
            this.z += direction.m_122431_();
            return this;
        }
    }
}
