/*
 * A digging tool whose mining targets are the BRUSHABLE block tag. It reports only the actions in
 * DEFAULT_BRUSH_ACTIONS as supported, regardless of tier.
 */
package com.zalvavia.deadlydinospt.item.custom;

import com.zalvavia.deadlydinospt.item.util.DDPTToolActions;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.common.ToolAction;

public class BrushItem extends DiggerItem {

    public BrushItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // The constructor takes the tier first but passes damage and speed ahead of it to
        // DiggerItem. The int damage widens to the float the parent takes.
        super(attackDamage, attackSpeed, tier, DDPTTags.Blocks.BRUSHABLE, properties);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        // The stack is ignored, so every brush answers the same way for a given action.
        return DDPTToolActions.DEFAULT_BRUSH_ACTIONS.contains(toolAction);
    }
}
