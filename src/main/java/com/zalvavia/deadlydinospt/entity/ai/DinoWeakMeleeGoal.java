/*
 * A MeleeAttackGoal whose m_6739_ clears blocks in a SMALL_DINO_BREAK_RADIUS cube ahead of the
 * attacker before each call into the superclass. Only blocks within reach 3 of the cube's center
 * count, up to 25 per call. Each position that passes checkState and the reach test is set to
 * f_50016_'s default state. Its drops are spawned from the saved state, it goes through m_46953_
 * and m_7731_, and it is counted. It shares the small radius and reach with DinoVeryWeakMeleeGoal
 * but has a longer tag list and a higher cap.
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

public class DinoWeakMeleeGoal extends MeleeAttackGoal {

    /**
     * Attacker whose facing and position place the cube; set in the constructor.
     */
    private final Animal entity;
    /**
     * True for a state in any listed BlockTags or equal to any listed Blocks; the tag list sits
     * between those of DinoVeryWeakMeleeGoal and DinoMeleeGoal in length.
     */
    private boolean checkState(BlockState state){
        return state.m_204336_(BlockTags.f_13092_)
                || state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13098_)
                || state.m_204336_(BlockTags.f_13055_)
                || state.m_204336_(BlockTags.f_13095_)
                || state.m_204336_(BlockTags.f_13038_)
                || state.m_204336_(BlockTags.f_13045_)
                || state.m_204336_(BlockTags.f_13035_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13029_)
                || state.m_204336_(BlockTags.f_13049_)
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

    public DinoWeakMeleeGoal(Animal entity, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(entity, speedModifier, followingTargetEvenIfNotSeen);
        this.entity = entity;
    }

    @Override
    protected void m_6739_(LivingEntity target, double distance) {
        // The parameter is the target; direction and position come from
        // this.entity, the attacker. base is one block ahead.
        Direction direction = this.entity.m_6350_();
        BlockPos base = this.entity.m_142538_().m_5484_(direction, 1);
        // One config value sizes all three axes and is read on each call, so the area is always a
        // cube.
        int width = DeadlyDinosPTCommonConfig.SMALL_DINO_BREAK_RADIUS.get(); // X axis
        int height = DeadlyDinosPTCommonConfig.SMALL_DINO_BREAK_RADIUS.get(); // Y axis
        int depth = DeadlyDinosPTCommonConfig.SMALL_DINO_BREAK_RADIUS.get(); // Z axis
        // Checked with m_123333_ from the center; DinoMeleeGoal and DinoExtremeMeleeGoal use 8.
        int maxReachDistance = 3; // Maximum reach distance

        // The cube spans base to base+width-1 on each world axis, not along the facing. For width
        // 3, width/2 is 1 and the offsets run -1..1, so y covers base.y..base.y+2.
        BlockPos center = new BlockPos(base.m_123341_() + width / 2, base.m_123342_() + height / 2, base.m_123343_() + depth / 2);

        int numBlocksBroken = 0;
        // Stops the x and y loops at 25 counted blocks. A radius of 0 or less runs no iteration
        // and never reaches super.m_6739_.
        for (int x = 0; x < width && numBlocksBroken < 25; x++) {
            for (int y = 0; y < height && numBlocksBroken < 25; y++) {
                for (int z = 0; z < depth; z++) {
                    BlockPos pos = center.m_142082_(x - width / 2, y - height / 2, z - depth / 2);
                    // Kept from before the replacement, so drops and the second checkState use the
                    // original block.
                    BlockState state = target.f_19853_.m_8055_(pos);
                    if (checkState(state) && center.m_123333_(pos) <= maxReachDistance) {
                        target.f_19853_.m_46597_(pos, Blocks.f_50016_.m_49966_());
                        // The cast throws ClassCastException if the target's level is not a
                        // ServerLevel.
                        List<ItemStack> drops = Block.m_49874_(state, (ServerLevel) target.f_19853_, pos, null, target, ItemStack.f_41583_);
                        for (ItemStack drop : drops) {
                            // Each stack spawns at the block's center.
                            target.f_19853_.m_7967_(new ItemEntity(target.f_19853_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, drop));
                        }
                        // Only blocks within 3 of center, by m_123333_, are replaced and count
                        // toward the limit of 25.
                        if (center.m_123333_(pos) <= maxReachDistance) { // Only blocks within reach count toward the limit
                            // Repeats the enclosing test with the same state and pos, so every
                            // block reaching here counts.
                            if (checkState(state)) {
                                target.f_19853_.m_46953_(pos, true, target);
                                // Runs with flag 10 after m_46597_ and m_46953_ have already acted
                                // on pos.
                                target.f_19853_.m_7731_(pos, Blocks.f_50016_.m_49966_(), 10);
                                // The 25th block ends only the z loop; the y and x conditions then
                                // stop the scan.
                                if (++numBlocksBroken >= 25) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Inside the y loop, so it runs once per x,y pair visited, including the pair
                // where the cap was hit; width 3 without reaching the cap gives 9 calls.
                super.m_6739_(target, distance);
            }
        }
    }
}
