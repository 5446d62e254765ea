/*
 * A MeleeAttackGoal whose m_6739_ also clears blocks in a cube ahead of the attacker before each
 * call into the superclass. The cube's edge is BIG_DINO_BREAK_RADIUS from the common config, read
 * on every call. Each position is tested with checkState and against a reach of 8 from the cube's
 * center. A position that passes is set to f_50016_'s default state, its drops are spawned, it
 * goes through m_46953_ and m_7731_, and it is counted toward a cap of 25. checkState alone
 * decides which blocks can be affected.
 */
package com.zalvavia.deadlydinospt.entity.ai;

import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DinoExtremeMeleeGoal extends MeleeAttackGoal {

        /**
         * Attacker kept in this class; its facing and position place the cube.
         */
        private final Animal entity;
        /**
         * True for a state in any listed BlockTags or equal to any listed Blocks. Of the melee
         * goals in this package, this tag list is the longest, and the Blocks list is the same in
         * all of them.
         */
        private boolean checkState(BlockState state){
                return state.m_204336_(BlockTags.f_13093_)
                        || state.m_204336_(BlockTags.f_13090_)
                        || state.m_204336_(BlockTags.f_13106_)
                        || state.m_204336_(BlockTags.f_13039_)
                        || state.m_204336_(BlockTags.f_13055_)
                        || state.m_204336_(BlockTags.f_13103_)
                        || state.m_204336_(BlockTags.f_13061_)
                        || state.m_204336_(BlockTags.f_13038_)
                        || state.m_204336_(BlockTags.f_13045_)
                        || state.m_204336_(BlockTags.f_13035_)
                        || state.m_204336_(BlockTags.f_13031_)
                        || state.m_204336_(BlockTags.f_13030_)
                        || state.m_204336_(BlockTags.f_13089_)
                        || state.m_204336_(BlockTags.f_13029_)
                        || state.m_204336_(BlockTags.f_13049_)
                        || state.m_204336_(BlockTags.f_13091_)
                        || state.m_204336_(BlockTags.f_13101_)
                        || state.m_204336_(BlockTags.f_13032_)
                        || state.m_204336_(BlockTags.f_13091_)
                        || state.m_204336_(BlockTags.f_144274_)
                        || state.m_60713_(Blocks.f_50185_)
                        || state.m_60713_(Blocks.f_50303_)
                        || state.m_60713_(Blocks.f_50304_)
                        || state.m_60713_(Blocks.f_50305_)
                        || state.m_60713_(Blocks.f_50306_)
                        || state.m_60713_(Blocks.f_50307_)
                        || state.m_60713_(Blocks.f_50361_)
                        || state.m_60713_(Blocks.f_50362_)
                        || state.m_60713_(Blocks.f_50363_)
                        || state.m_60713_(Blocks.f_50364_)
                        || state.m_60713_(Blocks.f_50365_)
                        || state.m_60713_(Blocks.f_50366_)
                        || state.m_60713_(Blocks.f_50367_)
                        || state.m_60713_(Blocks.f_50368_)
                        || state.m_60713_(Blocks.f_50369_)
                        || state.m_60713_(Blocks.f_50370_)
                        || state.m_60713_(Blocks.f_50371_);
        }

        /**
         * Both speedModifier and followingTargetEvenIfNotSeen go straight to MeleeAttackGoal.
         */
        public DinoExtremeMeleeGoal(Animal entity, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(entity, speedModifier, followingTargetEvenIfNotSeen);
            this.entity = entity;
        }

        /**
         * The LivingEntity parameter is the target. Facing and position come
         * from the entity field, the attacker; the level from the target, which shares it.
         */
        @Override
        protected void m_6739_(LivingEntity target, double distance) {
            Direction direction = this.entity.m_6350_();
            // base is one block ahead of the attacker along its facing direction.
            BlockPos base = this.entity.m_142538_().m_5484_(direction, 1);
            // One config value sizes all three axes, so the area is always a cube. It is read on
            // each call, so a changed value applies on the next one.
            int width = DeadlyDinosPTCommonConfig.BIG_DINO_BREAK_RADIUS.get(); // X axis
            int height = DeadlyDinosPTCommonConfig.BIG_DINO_BREAK_RADIUS.get(); // Y axis
            int depth = DeadlyDinosPTCommonConfig.BIG_DINO_BREAK_RADIUS.get(); // Z axis
            // Compared with m_123333_ from the center; the small-radius goals use 3.
            int maxReachDistance = 8; // Maximum reach distance

            // Adding half the edge to base and iterating offsets from -width/2 makes the cube span
            // base to base+width-1 on each world axis, whatever the facing. For width 5, width/2
            // is 2 and the offsets run -2..2, so x covers base.x..base.x+4; for width 4 the
            // offsets run -2..1, covering base.x..base.x+3.
            BlockPos center = new BlockPos(base.m_123341_() + width / 2, base.m_123342_() + height / 2, base.m_123343_() + depth / 2);

            // Blocks counted this call; the x and y loop conditions and the break below check it.
            int numBlocksBroken = 0;
            // A radius of 0 or less runs no iteration, so neither blocks nor super.m_6739_ are
            // touched.
            for (int x = 0; x < width && numBlocksBroken < 25; x++) {
                for (int y = 0; y < height && numBlocksBroken < 25; y++) {
                    for (int z = 0; z < depth; z++) {
                        BlockPos pos = center.m_142082_(x - width / 2, y - height / 2, z - depth / 2);
                        BlockState state = target.f_19853_.m_8055_(pos);
                        // The state is read once per position and kept; drops and both later
                        // checks use it even after the block is replaced.
                        if (checkState(state) && center.m_123333_(pos) <= maxReachDistance) {
                            target.f_19853_.m_46597_(pos, Blocks.f_50016_.m_49966_());
                            // The cast throws ClassCastException if the target's level is not a
                            // ServerLevel.
                            List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) target.f_19853_, pos, null, target, ItemStack.f_41583_);
                            for (ItemStack drop : drops) {
                                // Each stack spawns at the block's center.
                                target.f_19853_.m_7967_(new ItemEntity(target.f_19853_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
                            }
                            // Only blocks within 8 of center, measured by m_123333_, are replaced
                            // and count toward the limit of 25.
                            if (center.m_123333_(pos) <= maxReachDistance) { // Only blocks within reach count toward the limit
                                // Both tests repeat those of the enclosing if with the same pos
                                // and state, so every block reaching here is counted.
                                if (checkState(state)) {
                                    // Receives true and the target as its last two arguments,
                                    // after m_46597_ has already set pos.
                                    target.f_19853_.m_46953_(pos, true, target);
                                    target.f_19853_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 10);
                                    // Reaching 25 leaves only the z loop, and the y and x
                                    // conditions then end the scan. If the 25th block is found at
                                    // z 1, the rest of that column is skipped.
                                    if (++numBlocksBroken >= 25) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Sits inside the y loop, so it runs once per x,y pair scanned, including the
                    // pair where the cap was hit. With width 3 and no cap reached, that is 9 calls
                    // per m_6739_.
                    super.m_6739_(target, distance);
                }
            }
        }
}
