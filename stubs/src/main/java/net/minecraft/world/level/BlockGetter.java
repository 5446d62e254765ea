// Stand-in for Minecraft's BlockGetter (the host, not served here): what can be read of blocks.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    @Nullable
    BlockEntity m_7702_(BlockPos pos);
}
