// Stand-in for Minecraft's BlockItem (the host, not served here): places its block where it is used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        // Only an air position is accepted in this stub, while Minecraft also places into
        // replaceable blocks.
        if (state == null || !context.m_43725_().m_8055_(context.m_8083_()).m_60795_()) {
            return InteractionResult.FAIL;
        }
        context.m_43725_().m_7731_(context.m_8083_(), state, 11);
        if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
