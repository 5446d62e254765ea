/*
 * Picks a random nearby block that matches a fixed set of block tags and blocks, walks the animal
 * to it, then clears it with a small chance of dropping its items. currentTarget is the state
 * shared by every method. m_8036_ drops a stale target and samples new positions, which
 * findNewTarget stores. m_8045_ keeps the goal alive while a target is held. m_8037_ either moves
 * toward the target or, once close, breaks it and clears the field. Nothing runs while
 * tamableEntity.m_21824_() is true.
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

public class TamableDestroyCropsGoal extends Goal {
    /**
     * entity supplies the position, level, random source and navigation, while tamableEntity is
     * read only through m_21824_(); the two are kept as separate references.
     */
    private final Animal entity;
    /**
     * Null means there is no target; findNewTarget sets it and m_8036_ and m_8037_ clear it.
     */
    private BlockPos currentTarget;
    private final TamableAnimal tamableEntity;

    /**
     * True for the three BlockTags and three Blocks listed; both target selection and the break
     * step test against this same set.
     */
    private boolean checkState(BlockState state) {
        return state.m_204336_(BlockTags.f_13073_) || state.m_204336_(BlockTags.f_13040_)
                || state.m_204336_(BlockTags.f_13104_) || state.m_60713_(Blocks.f_50186_)
                || state.m_60713_(Blocks.f_50133_) || state.m_60713_(Blocks.f_50335_);
    }

    public TamableDestroyCropsGoal(Animal entity, TamableAnimal tamableEntity) {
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

        // With a result above 32.0 the animal keeps walking; at 32.0 or below it acts on the
        // block.
        if (distanceSq > 32.0) {
            this.entity.m_21573_().m_26519_(this.currentTarget.m_123341_(), this.currentTarget.m_123342_(), this.currentTarget.m_123343_(), 1.0);
        } else {
            BlockState state = this.entity.f_19853_.m_8055_(this.currentTarget);

            if (checkState(state)) {

                // The cast requires the entity's level to be a ServerLevel, or a
                // ClassCastException is thrown. Drops are built from the state read just above.
                List<ItemStack> drops = Block.m_49874_(state, (ServerLevel)this.entity.f_19853_, this.currentTarget, null, this.entity, ItemStack.f_41583_);

                // The drop list is computed every time, but the items are spawned, centred half a
                // block into the position, only when nextFloat() is under 0.1.
                if (this.entity.m_21187_().nextFloat() < 0.1) {
                    for (ItemStack drop : drops) {
                        this.entity.f_19853_.m_7967_(new ItemEntity(this.entity.f_19853_, this.currentTarget.m_123341_() + 0.5, this.currentTarget.m_123342_() + 0.5, this.currentTarget.m_123343_() + 0.5, drop));
                    }
                }

                // Called whether or not drops were spawned, so the block is removed in both cases.
                this.entity.f_19853_.m_46961_(this.currentTarget, false);
            }

            // Cleared even when the block no longer matches, so a block changed in the meantime
            // ends the attempt instead of leaving the goal stuck on it.
            this.currentTarget = null;
        }
    }

    private boolean findNewTarget(int x, int y, int z) {
        if (this.entity.f_19853_ == null) {
            return false;
        }

        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = this.entity.f_19853_.m_8055_(pos);

        if (checkState(state)) {
            // Storing the hit here is how both m_8036_ and searchForTarget hand their result to
            // m_8037_.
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

        // A held target whose block is now Blocks.f_50016_ is dropped before any new sampling.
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
                // A NullPointerException raised while reading the target's state also counts as
                // losing the target.
                currentTarget = null;
            }
        }

        int i = 0;

        // Up to 30 samples. The offsets are nextInt(20) - 10, giving -10 to 9 on x and z, and
        // nextInt(6) - 3, giving -3 to 2 on y. For example, entity x 100.4 with a draw of 19 gives
        // 109.4 before Mth.m_14107_. A hit replaces any target that is still held.
        while (i < 30) {
            int x = Mth.m_14107_(this.entity.m_20185_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            int y = Mth.m_14107_(this.entity.m_20186_() + this.entity.m_21187_().nextInt(6) - 3.0D);
            int z = Mth.m_14107_(this.entity.m_20189_() + this.entity.m_21187_().nextInt(20) - 10.0D);
            if (findNewTarget(x, y, z)) {
                return true;
            }

            ++i;
        }

        // A miss returns false but does not clear a target kept from earlier.
        return false;
    }

    /**
     * Keeps going while a target is held, so the walk to a distant block is not resampled every
     * tick.
     */
    @Override
    public boolean m_8045_() {
        // Returns false as soon as m_21824_() becomes true, even with a target held.
        return this.currentTarget != null && !this.tamableEntity.m_21824_();
    }

    public void searchForTarget() {
        // Tries only 10 positions, using the same ranges as m_8036_. The result is reported only
        // through currentTarget.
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
