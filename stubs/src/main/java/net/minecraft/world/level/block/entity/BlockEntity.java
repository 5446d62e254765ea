// Stand-in for Minecraft's BlockEntity (the host, not served here): data kept at a block, saved as NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos f_58858_;
    private BlockState blockState;

    /** The type names this block entity in a save, which the host doesn't write here. */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public final CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** Marks the block's chunk to be saved; the stand-in saves only when asked. */
    public void m_6596_() {
    }
}
