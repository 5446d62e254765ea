// Stand-in for Minecraft's BlockEntity (the host, not served here): data kept at a block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }
}
