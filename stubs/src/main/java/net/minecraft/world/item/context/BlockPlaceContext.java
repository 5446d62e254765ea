// Stand-in for Minecraft's BlockPlaceContext (the host, not served here): a use that places a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_8083_());
    }

    /** The horizontal direction the placer looks toward (north without a placer). */
    public Direction m_8125_() {
        return m_43723_() == null ? Direction.NORTH : m_43723_().m_6350_();
    }
}
