/*
 * Exercises the mod's decor and fossil blocks in a booted level. One test places a plushy by using
 * its item from the player's hand, then checks its facing, its outline in two facings, that one
 * item was used and that its collision matches its outline, and also that the plant kind has an
 * outline but no collision. The other breaks a fossil with a held chisel, with and without Silk
 * Touch, and checks what the block becomes and what it drops. Drops are read through a helper that
 * also removes the item entities it finds, so each call sees only what fell since the previous
 * one.
 */
package com.zalvavia.deadlydinospt.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvavia.deadlydinospt.item.DDPTItems;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.launcher.Launcher;

class BlocksTest {
    /**
     * A new level, player and position for each test method, since JUnit builds a fresh instance
     * per test; the player belongs to this level.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final BlockPos pos = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() {
        // Static because JUnit runs @BeforeAll once for the class, before any test instance or its
        // fields exist.
        Launcher.boot();
    }

    @Test
    void aPlacedDecorBlockFacesThePlayerWithTheOutlineOfItsFacing() {
        Block plushy = DDPTBlocksDataGen.PARA_PLUSHY_1.get();
        // Two items, so the count of 1 checked below shows that the placement used up exactly one.
        ItemStack stack = new ItemStack(plushy.m_5456_(), 2);
        // Looking east, the block is placed facing west, toward the player.
        player.m_146922_(270.0F);
        // Uses the item on pos from the main hand, the same path as a click, so the facing comes
        // from the player's yaw set just above.
        stack.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, stack, pos));

        BlockState placed = level.m_8055_(pos);
        assertEquals(Direction.WEST, placed.m_61143_(HorizontalDirectionalBlock.f_54117_));
        // Facing west, the box spans x 5 to 11 and z 3 to 13 in sixteenths of a block; turned
        // north, the same state gives x 3 to 13 and z 5 to 11, so the outline turns with the
        // facing.
        assertEquals(Block.m_49796_(5, 0, 3, 11, 12, 13), placed.m_60808_(level, pos));
        assertEquals(Block.m_49796_(3, 0, 5, 13, 12, 11), placed.m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH).m_60808_(level, pos));
        assertEquals(1, stack.m_41613_());
        // For the decor kind, the collision shape is the same as the outline.
        assertEquals(placed.m_60808_(level, pos), placed.m_60812_(level, pos));

        // The plant kind keeps its outline but has no collision.
        BlockState plant = DDPTBlocksDataGen.HORSETAIL.get().m_49966_();
        assertTrue(plant.m_60812_(level, pos).m_83281_());
        assertTrue(!plant.m_60808_(level, pos).m_83281_());
    }

    @Test
    void theFossilLeavesItsChiseledFormUnlessBrokenWithSilkTouch() {
        Block fossil = DDPTBlocks.ACROCANTHOSAURUS_FOSSIL.get();
        // The fossil's default state reports PushReaction.IGNORE.
        assertEquals(PushReaction.IGNORE, fossil.m_49966_().m_60811_());

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DDPTItems.CHISEL.get()));
        level.m_46597_(pos, fossil.m_49966_());
        // The first break with a plain chisel turns the block into its chiseled form instead of
        // removing it, and nothing drops.
        player.f_8941_.m_9280_(pos);
        assertEquals(DDPTBlocks.CHISELED_ACROCANTHOSAURUS_FOSSIL.get(), level.m_8055_(pos).m_60734_());
        assertEquals(List.of(), drops());

        // The chiseled form drops itself.
        player.f_8941_.m_9280_(pos);
        // Breaking the chiseled form removes it and drops exactly one item: the chiseled block's
        // own.
        assertEquals(List.of(DDPTBlocks.CHISELED_ACROCANTHOSAURUS_FOSSIL.get().m_5456_()), drops());

        ItemStack silkTouch = new ItemStack(DDPTItems.CHISEL.get());
        // Silk Touch at level 1 on a second chisel; the same break on a fresh fossil now clears
        // the block and drops the uncarved fossil item.
        silkTouch.m_41663_(Enchantments.f_44985_, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, silkTouch);
        level.m_46597_(pos, fossil.m_49966_());
        player.f_8941_.m_9280_(pos);
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(List.of(fossil.m_5456_()), drops());
    }

    /** The items dropped since the last call, which picks them up. */
    private List<Item> drops() {
        // toList builds the list before any entity is discarded, so removing them on the next line
        // can't disturb the stream it came from.
        List<Entity> dropped = level.getEntities().stream().filter(e -> e instanceof ItemEntity).toList();
        // Discarding every item entity found makes the next call start from an empty level of
        // drops.
        dropped.forEach(e -> e.m_146870_());
        // Only each stack's item is kept, so stack counts aren't compared.
        return dropped.stream().map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }
}
