/*
 * Defines the food tab and the main tab; each overrides m_6976_ to return a stack of one item from
 * DDPTItems.
 */
package com.zalvavia.deadlydinospt.item.util;

import com.zalvavia.deadlydinospt.item.DDPTItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class DDPTItemGroup {
    public static final CreativeModeTab FOOD_GROUP = new CreativeModeTab("deadlydinospt_food") {
        @Override
        public ItemStack m_6976_() {
            // The item is looked up when the method runs, not when the tab is built. DDPTItems
            // also uses the tabs only inside suppliers, so neither class needs the other's values
            // while it loads.
            return new ItemStack(DDPTItems.RAWLARGEMEAT.get());
        }
    };

    public static final CreativeModeTab DDD_GROUP = new CreativeModeTab("deadlydinospt") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(DDPTItems.EOCARCHARIA_ARMOR.get());
        }
    };
}
