/*
 * Makes an animal pick a nearby crop-like block at random, walk to it and break it, sometimes
 * spawning its loot. m_8036_ samples up to 30 random positions around the entity and stores the
 * first match in currentTarget. m_8045_ keeps the goal running while that field is set. m_8037_
 * walks toward the target each tick until close enough, then breaks the block and clears the
 * field.
 */
package com.zalvavia.deadlydinospt.entity.ai;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DestroyCropsGoal extends Goal {
    private final Animal entity;
    /**
     * Set by findNewTarget. Null means there is no target, and m_8045_ then ends the goal.
     */
    private BlockPos currentTarget;

    /**
     * Matches three block tags and three single blocks. The same test chooses targets and also
     * decides, on arrival, whether the block is still broken.
     */
    protected boolean checkState(BlockState state) {
        return state.m_204336_(BlockTags.f_13073_) ||
                state.m_204336_(BlockTags.f_13040_) ||
                state.m_204336_(BlockTags.f_13104_) ||
                state.m_60713_(Blocks.f_50186_) ||
                state.m_60713_(Blocks.f_50133_) ||
                state.m_60713_(Blocks.f_50335_);
    }

    public DestroyCropsGoal(Animal entity) {
        this.entity = entity;
        this.currentTarget = null;
    }

    @Override
    public void m_8037_() {
        // nothing to do without a target
        if (this.currentTarget == null) {
            return;
        }

        // if we are too far, move closer
        double distanceSq = this.entity.m_20275_(this.currentTarget.m_123341_(), this.currentTarget.m_123342_(), this.currentTarget.m_123343_());
        // A distanceSq above 32 keeps the animal walking. For example, a value of 40 sends the
        // navigator toward the block and returns with the target kept, so the check runs again
        // next tick.
        if (distanceSq > 32) {
            this.entity.m_21573_().m_26519_(currentTarget.m_123341_(), currentTarget.m_123342_(), currentTarget.m_123343_(), 1.0D);
            return;
        }

        // otherwise, destroy block

        BlockState state = this.entity.f_19853_.m_8055_(currentTarget);
        if (checkState(state)) {
            // The cast requires a ServerLevel. Drops are computed even on breaks that spawn none.
            List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) entity.f_19853_, currentTarget, null, entity, ItemStack.f_41583_);

            // Drops spawn on about one break in ten, with each item placed at the block's center
            // through the 0.5 offsets.
            if (this.entity.m_21187_().nextFloat() < 0.1) {
                for (ItemStack drop : drops) {
                    entity.f_19853_.m_7967_(new ItemEntity(entity.f_19853_, currentTarget.m_123341_() + 0.5, currentTarget.m_123342_() + 0.5, currentTarget.m_123343_() + 0.5, drop));
                }
            }

            this.entity.f_19853_.m_46961_(currentTarget, false);
        }

        // Cleared whether or not the block still matched, so a block that changed on the way is
        // skipped and the goal stops.
        this.currentTarget = null;
    }

    private boolean findNewTarget(int x, int y, int z) {
        if (this.entity.f_19853_ == null) return false;

        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = this.entity.f_19853_.m_8055_(pos);

        if (this.checkState(state)) {
            this.currentTarget = pos;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8036_() {

        if ((currentTarget != null) && (entity.f_19853_.m_8055_(currentTarget).m_60734_() == Blocks.f_50016_)) {
            currentTarget = null;
        }

        // drop the current target if its block is gone
        if (this.currentTarget != null) {
            // A NullPointerException from the lookup also clears the target instead of escaping
            // the goal check.
            try {
                BlockState blockState = entity.f_19853_.m_8055_(currentTarget);
                if (blockState.m_60734_() == Blocks.f_50016_) {
                    currentTarget = null;
                }
            } catch (NullPointerException e) {
                currentTarget = null;
            }
        }

        // try to find a new target
        for (int i = 0; i < 30; i++) {
            // nextInt(20) - 10 gives offsets from -10 to 9 on x and z, and nextInt(6) - 3 gives -3
            // to 2 on y. For example, a roll of 4 on x samples 6 below the entity's x.
            int x = Mth.m_14107_(this.entity.m_20185_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            int y = Mth.m_14107_(this.entity.m_20186_() + this.entity.m_21187_().nextInt(6) - 3.0D);
            int z = Mth.m_14107_(this.entity.m_20189_() + this.entity.m_21187_().nextInt(20) - 10.0D);

            // A hit overwrites any kept target. If all 30 tries miss, the method returns false and
            // currentTarget keeps whatever the checks above left.
            if (findNewTarget(x, y, z)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps going while a target is held, so the walk to a distant block is not resampled every
     * tick.
     */
    @Override
    public boolean m_8045_() {
        return this.currentTarget != null;
    }

    /**
     * Takes ten samples instead of thirty and stops at the first match. A miss leaves
     * currentTarget unchanged.
     */
    public void searchForTarget() {
        for (int i = 0; i < 10; i++) {
            int x = Mth.m_14107_(this.entity.m_20185_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            int y = Mth.m_14107_(this.entity.m_20186_() + this.entity.m_21187_().nextInt(6) - 3.0D);
            int z = Mth.m_14107_(this.entity.m_20189_() + this.entity.m_21187_().nextInt(20) - 10.0D);

            if (findNewTarget(x, y, z)) break;
        }
    }
}
