// Stand-in for Minecraft's Direction (the host, not served here): the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() {
        return x;
    }

    public int m_122430_() {
        return y;
    }

    public int m_122431_() {
        return z;
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** The horizontal direction a yaw (in degrees) looks toward: 0 south, 90 west, 180 north, 270 east. */
    public static Direction m_122364_(double yRot) {
        int quarter = (int) Math.floor(yRot / 90.0D + 0.5D) & 3;
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[quarter];
    }
}
