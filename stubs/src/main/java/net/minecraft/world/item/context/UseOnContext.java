// Stand-in for Minecraft's UseOnContext (the host, not served here): who used which stack on which block.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    /**
     * This stub keeps only the clicked position, without the clicked face and hit point that the
     * game's context carries.
     */
    private final BlockPos clickedPos;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockPos clickedPos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.clickedPos = clickedPos;
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }

    public Level m_43725_() {
        return level;
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public InteractionHand m_43724_() {
        return hand;
    }

    public ItemStack m_43722_() {
        return stack;
    }
}
