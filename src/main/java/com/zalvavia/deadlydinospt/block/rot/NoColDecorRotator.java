/*
 * Decorative block built like DecorRotator, except that its properties add an m_60910_ call. The
 * f_54117_ facing chooses one of four supplied shapes in m_5940_, with NORTH as the default
 * facing. m_5573_ derives the facing at placement from the context. m_7926_ registers the property
 * that the constructor and m_5573_ set.
 */
package com.zalvavia.deadlydinospt.block.rot;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NoColDecorRotator extends HorizontalDirectionalBlock {

    /**
     * Shapes indexed by facing, stored as given and handed back unchanged by m_5940_.
     */
    public VoxelShape NORTH;
    public VoxelShape EAST;
    public VoxelShape SOUTH;
    public VoxelShape WEST;

    public NoColDecorRotator(VoxelShape north, VoxelShape east, VoxelShape south, VoxelShape west) {
        super(Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60955_()
                .m_60910_());

        this.NORTH = north;
        this.EAST = east;
        this.SOUTH = south;
        this.WEST = west;
        // The default state is valid only because m_7926_ has registered f_54117_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Takes m_122424_ of the context's m_8125_ direction as the stored facing.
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
            // Directions outside the four cases fall back to the NORTH shape.
            default:
                return NORTH;
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter blockReader, BlockPos pos, CollisionContext context) {
        // Passes straight to the superclass and does not consult the four shapes.
        return super.m_5939_(state, blockReader, pos, context);
    }
}
