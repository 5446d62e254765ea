// Stand-in for Minecraft's ServerPlayerGameMode (the host, not served here): a player breaking blocks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** Breaks the block as a player does: removes it, then lets the block act on the break with the held tool. */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = player.m_183503_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity blockEntity = level.m_7702_(pos);
        boolean removed = level.m_7471_(pos, false);
        if (removed && !player.m_150110_().f_35937_) {
            ItemStack tool = player.m_21205_().m_41777_();
            state.m_60734_().m_6240_(level, player, pos, state, blockEntity, tool);
        }
        return removed;
    }
}
