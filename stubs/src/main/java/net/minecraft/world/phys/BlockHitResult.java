// Stand-in for Minecraft's BlockHitResult (the host, not served here): where a player's aim met a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final BlockPos blockPos;

    /** Only the block's position is kept; nothing here reads the hit point, face or inside flag. */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.blockPos = blockPos;
    }

    public BlockPos m_82425_() {
        return blockPos;
    }
}
