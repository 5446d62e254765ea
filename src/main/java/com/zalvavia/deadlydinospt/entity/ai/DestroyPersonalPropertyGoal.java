package com.zalvavia.deadlydinospt.entity.ai;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Like DestroyCropsGoal, but goes for what players keep their things in and work at: chests,
 * barrels, crafting tables and furnaces.
 */
public class DestroyPersonalPropertyGoal extends DestroyCropsGoal {

    public DestroyPersonalPropertyGoal(Animal entity) {
        super(entity);
    }

    @Override
    protected boolean checkState(BlockState state) {
        return state.m_60713_(Blocks.f_50087_) ||
                state.m_60713_(Blocks.f_50618_) ||
                state.m_60713_(Blocks.f_50091_) ||
                state.m_60713_(Blocks.f_50094_);
    }
}
