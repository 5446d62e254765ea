/*
 * A digging tool whose mining targets are the CHISELABLE block tag. For tool-action checks it
 * answers exactly as a pickaxe would.
 */
package com.zalvavia.deadlydinospt.item.custom;

import com.zalvavia.deadlydinospt.util.DDPTTags;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class ChiselItem extends DiggerItem {

    public ChiselItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, DDPTTags.Blocks.CHISELABLE, properties);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // Any action in the pickaxe default set counts as supported, and the stack is not
        // consulted.
        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(toolAction);
    }
}
