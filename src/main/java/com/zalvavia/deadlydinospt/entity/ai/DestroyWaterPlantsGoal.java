/*
 * A Goal that makes an Animal seek out nearby blocks that pass checkState and act on them. m_8036_
 * samples up to 30 random positions around the mob and stores the first match in currentTarget.
 * m_8045_ keeps the goal running while that field is non-null. m_8037_ re-issues a move toward the
 * target while distanceSq is above 32. Once in range, m_8037_ computes the block's drops, spawns
 * them on a 0.1 roll, calls m_46961_ on the position and clears the field, which is the only state
 * these calls share.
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

public class DestroyWaterPlantsGoal extends Goal {

    /**
     * The mob whose level f_19853_, position and m_21187_ random source drive every method; it is
     * set once in the constructor.
     */
    private final Animal entity;
    /**
     * Position chosen to act on; null means none. findNewTarget writes it. m_8037_ clears it once
     * in range, and m_8036_ clears it when the block there is f_50016_. m_8045_ reads it to decide
     * whether to continue.
     */
    private BlockPos currentTarget;

    /**
     * One filter used both when picking and when acting: true for a state in tag f_13073_ or equal
     * to any of the six listed Blocks.
     */
    private boolean checkState(BlockState state){
        return state.m_204336_(BlockTags.f_13073_)
                || state.m_60713_(Blocks.f_50037_)
                || state.m_60713_(Blocks.f_50038_)
                || state.m_60713_(Blocks.f_50196_)
                || state.m_60713_(Blocks.f_50186_)
                || state.m_60713_(Blocks.f_50133_)
                || state.m_60713_(Blocks.f_50335_);
    }

    public DestroyWaterPlantsGoal(Animal entity) {
        this.entity = entity;
        this.currentTarget = null;
    }

    @Override
    public void m_8037_() {
        // Nothing to approach without a target; m_8045_ reports false on the same condition.
        if (currentTarget == null) {
            return;
        }

        // Passes the position's integer coordinates, the block's corner rather than its center, so
        // the threshold below is measured to that corner.
        double distanceSq = entity.m_20275_(currentTarget.m_123341_(), currentTarget.m_123342_(), currentTarget.m_123343_());

        // Move toward target only if too far
        if (distanceSq > 32) {
            // Issued again on every call while the value is above 32, each time with 1.0 as the
            // last argument.
            entity.m_21573_().m_26519_(currentTarget.m_123341_(), currentTarget.m_123342_(), currentTarget.m_123343_(), 1.0);
        } else {
            // Destroy block
            BlockState state = entity.f_19853_.m_8055_(currentTarget);
            // checkState runs again here, so a block that changed since it was picked is left
            // alone, yet the target is still cleared below.
            if (checkState(state)) {
                // Drops come from the state read just above, before the block is touched. The cast
                // throws ClassCastException if the level is not a ServerLevel.
                List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) entity.f_19853_, currentTarget, null, entity, ItemStack.f_41583_);
                // Only a nextFloat draw below 0.1 spawns the drops; otherwise the list is
                // discarded and m_46961_ still runs below.
                if (entity.m_21187_().nextFloat() < 0.1f) {
                    for (ItemStack drop : drops) {
                        // Each stack spawns at the block's center, 0.5 in from its corner on every
                        // axis.
                        entity.f_19853_.m_7967_(new ItemEntity(entity.f_19853_, currentTarget.m_123341_() + 0.5D, currentTarget.m_123342_() + 0.5D, currentTarget.m_123343_() + 0.5D, drop));
                    }
                }

                entity.f_19853_.m_46961_(currentTarget, false);
            }
            currentTarget = null; // reset target after dealing with it
        }
    }

    private boolean findNewTarget(int x, int y, int z) {
        // With no level yet, the position is rejected and currentTarget is left as it was.
        if (entity.f_19853_ == null)
            return false;

        BlockPos pos = new BlockPos(x, y, z);

        BlockState state = entity.f_19853_.m_8055_(pos);
        if (checkState(state)) {
            // Overwrites any earlier target; a non-matching position leaves currentTarget
            // untouched.
            currentTarget = pos;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8036_() { // check if goal can be run
        // check if target is still valid
        if (currentTarget != null) {
            // A target whose block has become f_50016_ is dropped before sampling.
            if (entity.f_19853_.m_8055_(currentTarget).m_60734_() == Blocks.f_50016_) {
                // target has been destroyed, reset to null
                currentTarget = null;
            }
        }

        if (currentTarget != null) {
            // Repeats the f_50016_ test, and a NullPointerException from the lookup also clears
            // the target.
            try {
                BlockState blockState = entity.f_19853_.m_8055_(currentTarget);
                if (blockState.m_60734_() == Blocks.f_50016_) {
                    currentTarget = null;
                }
            } catch (NullPointerException e) {
                currentTarget = null;
            }
        }

        // try to get a new target
        for (int i = 0; i < 30; i++) {
            // Offsets are nextInt(20)-10 on x and z, giving -10..9, and nextInt(6)-3 on y, giving
            // -3..2. For example, a mob at y 64.0 with nextInt returning 5 probes y 66.
            int x = Mth.m_14107_(entity.m_20185_() + entity.m_21187_().nextInt(20) - 10);
            int y = Mth.m_14107_(entity.m_20186_() + entity.m_21187_().nextInt(6) - 3);
            int z = Mth.m_14107_(entity.m_20189_() + entity.m_21187_().nextInt(20) - 10);
            // Sampling runs even while a valid target is held, and the first match replaces it.
            // After 30 misses the method returns false, though currentTarget may still hold its
            // earlier block.
            if (findNewTarget(x, y, z))
                return true;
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
     * Same sampling as m_8036_ but with 10 tries and no return value; success shows only in
     * currentTarget.
     */
    public void searchForTarget() {
        for (int i = 0; i < 10; i++) {
            int x = Mth.m_14107_(entity.m_20185_() + entity.m_21187_().nextInt(20) - 10);
            int y = Mth.m_14107_(entity.m_20186_() + entity.m_21187_().nextInt(6) - 3);
            int z = Mth.m_14107_(entity.m_20189_() + entity.m_21187_().nextInt(20) - 10);
            if (findNewTarget(x, y, z)) {
                break;
            }
        }
    }

}
