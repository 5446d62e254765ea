/*
 * Fossil block whose break handling first runs the inherited m_6240_ and then, when the tool stack
 * has no level of the checked enchantment, puts the default state of the chiseled Acrocanthosaurus
 * fossil at the same position. Its push reaction is IGNORE for every state.
 */
package com.zalvavia.deadlydinospt.block.fossil;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class ChiselableAcroFossil extends Block {

	public ChiselableAcroFossil(Properties properties) {
		super(properties);
	}

	@Override
	public void m_6240_(Level world, Player player, BlockPos blockPos, BlockState blockState,
			@Nullable BlockEntity blockEntity, ItemStack stack) {

		// The superclass call comes first, so its break handling is done before m_46597_
		// overwrites the position.
		super.m_6240_(world, player, blockPos, blockState, blockEntity, stack);

		// Without silk touch the broken fossil leaves its chiseled form behind
		if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) == 0){
			// Any level of 1 or more skips this replacement, leaving the position as the
			// superclass call left it.
			world.m_46597_(blockPos, DDPTBlocks.CHISELED_ACROCANTHOSAURUS_FOSSIL.get().m_49966_());
		}
	}
	/**
	 * Ignores the state argument, so the push reaction is the same for every state.
	 */
	public PushReaction m_5537_(BlockState state) {
		return PushReaction.IGNORE;
	}
}
