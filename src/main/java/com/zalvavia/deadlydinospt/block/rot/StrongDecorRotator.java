/*
 * Decorative block with the same facing logic as DecorRotator, but it builds its properties from
 * Blocks.f_50069_ through m_60926_ instead of a material and a sound type. The f_54117_ facing
 * selects one of four supplied shapes in m_5940_, with NORTH as the default facing. m_5573_ sets
 * the facing at placement, and m_7926_ registers the property those calls rely on.
 */
package com.zalvavia.deadlydinospt.block.rot;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StrongDecorRotator extends HorizontalDirectionalBlock {

    /**
     * Shapes for each facing, returned as passed in.
     */
    public VoxelShape NORTH;
    public VoxelShape EAST;
    public VoxelShape SOUTH;
    public VoxelShape WEST;

    public StrongDecorRotator(VoxelShape north, VoxelShape east, VoxelShape south, VoxelShape west) {
        super(Properties.m_60926_(Blocks.f_50069_)
                .m_60955_());

        this.NORTH = north;
        this.EAST = east;
        this.SOUTH = south;
        this.WEST = west;
        // Setting f_54117_ here depends on m_7926_ having registered it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The stored facing is m_122424_ of the context's m_8125_ direction.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter blockReader, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(f_54117_);

        switch(direction){
            case NORTH:
                return NORTH;
            case EAST:
                return EAST;
            case SOUTH:
                return SOUTH;
            case WEST:
                return WEST;
            // Any other direction value falls back to the NORTH shape.
            default:
                return NORTH;
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter blockReader, BlockPos pos, CollisionContext context) {
        // Defers wholly to the superclass, so the stored shapes do not affect this result.
        return super.m_5939_(state, blockReader, pos, context);
    }
}
