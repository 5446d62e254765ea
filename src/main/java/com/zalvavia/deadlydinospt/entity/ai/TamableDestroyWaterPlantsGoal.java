/*
 * Chooses a random nearby block from a fixed set of one block tag and six blocks, paths the animal
 * to it and then breaks it, spawning its drops only now and then. Every method works through
 * currentTarget. m_8036_ validates or replaces it by random sampling through findNewTarget.
 * m_8045_ holds the goal while it is set. m_8037_ moves toward it or, once near, breaks the block
 * and resets it. All of this stops while tamableEntity.m_21824_() returns true.
 */
package com.zalvavia.deadlydinospt.entity.ai;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TamableDestroyWaterPlantsGoal extends Goal {
    /**
     * entity supplies the level, position, random source and navigation; tamableEntity is
     * consulted only for m_21824_().
     */
    private final Animal entity;
    /**
     * The sole shared state: a non-null value is the block being approached, and null means a new
     * one must be found.
     */
    private BlockPos currentTarget;
    private final TamableAnimal tamableEntity;

    /**
     * Shares BlockTags.f_13073_ and Blocks f_50186_, f_50133_ and f_50335_ with the crops goal and
     * adds Blocks f_50037_, f_50038_ and f_50196_.
     */
    private boolean checkState(BlockState state) {
        return state.m_204336_(BlockTags.f_13073_) || state.m_60713_(Blocks.f_50037_)
                || state.m_60713_(Blocks.f_50038_) || state.m_60713_(Blocks.f_50196_)
                || state.m_60713_(Blocks.f_50186_) || state.m_60713_(Blocks.f_50133_)
                || state.m_60713_(Blocks.f_50335_);
    }

    public TamableDestroyWaterPlantsGoal(Animal entity, TamableAnimal tamableEntity) {
        this.entity = entity;
        this.currentTarget = null;
        this.tamableEntity = tamableEntity;
    }

    @Override
    public void m_8037_() {
        if (this.currentTarget == null) {
            return;
        }

        double distanceSq = this.entity.m_20275_(this.currentTarget.m_123341_(), this.currentTarget.m_123342_(), this.currentTarget.m_123343_());

        // Above 32.0 the navigation call at speed 1.0 is repeated each time this runs; otherwise
        // the block is handled at once.
        if (distanceSq > 32.0) {
            this.entity.m_21573_().m_26519_(this.currentTarget.m_123341_(), this.currentTarget.m_123342_(), this.currentTarget.m_123343_(), 1.0);
        } else {
            BlockState state = this.entity.f_19853_.m_8055_(this.currentTarget);

            if (checkState(state)) {
                // Throws ClassCastException if the level is not a ServerLevel. The drop list comes
                // from the state read before the block is touched.
                List<ItemStack> drops = Block.m_49874_(state, (ServerLevel)this.entity.f_19853_, this.currentTarget, null, this.entity, ItemStack.f_41583_);

                // Items appear only when nextFloat() is below 0.1; otherwise the computed list is
                // discarded.
                if (this.entity.m_21187_().nextFloat() < 0.1) {
                    for (ItemStack drop : drops) {
                        this.entity.f_19853_.m_7967_(new ItemEntity(this.entity.f_19853_, this.currentTarget.m_123341_() + 0.5, this.currentTarget.m_123342_() + 0.5, this.currentTarget.m_123343_() + 0.5, drop));
                    }
                }

                // Runs after any drops are spawned and regardless of the chance roll.
                this.entity.f_19853_.m_46961_(this.currentTarget, false);
            }

            // Reset even if the block stopped matching, so the next m_8036_ call looks for a fresh
            // position.
            this.currentTarget = null;
        }
    }

    private boolean findNewTarget(int x, int y, int z) {
        // Without a level there is nothing to read, so sampling just reports a miss.
        if (this.entity.f_19853_ == null) {
            return false;
        }

        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = this.entity.f_19853_.m_8055_(pos);

        if (checkState(state)) {
            // Setting the field here is the only way a found position reaches m_8037_.
            currentTarget = pos;
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8036_() {
        if (this.tamableEntity.m_21824_()) {
            return false;
        }

        // A target whose block has become Blocks.f_50016_ is discarded.
        if (currentTarget != null && this.entity.f_19853_.m_8055_(currentTarget).m_60734_() == Blocks.f_50016_) {
            currentTarget = null;
        }

        if (currentTarget != null) {
            try {
                BlockState blockState = this.entity.f_19853_.m_8055_(currentTarget);
                if (blockState.m_60734_() == Blocks.f_50016_) {
                    currentTarget = null;
                }
            } catch (NullPointerException e) {
                // A NullPointerException while reading the held target's state is treated the same
                // as the target having vanished.
                currentTarget = null;
            }
        }

        int i = 0;

        // Thirty random probes around the entity: x and z are offset by -10 to 9, and y by -3 to
        // 2. For example, y 64.0 with nextInt(6) returning 0 probes 61.0. The first matching probe
        // wins and overwrites any older target.
        while (i < 30) {
            int x = Mth.m_14107_(this.entity.m_20185_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            int y = Mth.m_14107_(this.entity.m_20186_() + this.entity.m_21187_().nextInt(6) - 3.0D);
            int z = Mth.m_14107_(this.entity.m_20189_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            if (findNewTarget(x, y, z)) {
                return true;
            }

            ++i;
        }

        // Returning false here can leave an earlier, still valid target in the field.
        return false;
    }

    /**
     * Keeps going while a target is held, so the walk to a distant block is not resampled every
     * tick.
     */
    @Override
    public boolean m_8045_() {
        // The goal stops as soon as m_21824_() turns true, even though currentTarget may still be
        // set.
        return this.currentTarget != null && !this.tamableEntity.m_21824_();
    }

    public void searchForTarget() {
        // A lighter search with 10 probes and no return value; callers read the outcome from
        // currentTarget.
        for (int i = 0; i < 10; ++i) {
            int x = Mth.m_14107_(this.entity.m_20185_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            int y = Mth.m_14107_(this.entity.m_20186_() + this.entity.m_21187_().nextInt(6) - 3.0D);
            int z = Mth.m_14107_(this.entity.m_20189_() + this.entity.m_21187_().nextInt(20) - 10.0D);

            if (findNewTarget(x, y, z)) {
                // The target is found within the radius. Stop the loop.
                break;
            }
        }
    }
}
