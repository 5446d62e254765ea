/*
 * A drinkable food item. Using it plays the drink animation for 32 ticks, and on finishing, fresh
 * copies of its stored effects are applied on the server side. It is built with fixed food
 * properties and placed in the food group tab. After the effects are applied, the parent item
 * logic finishes the use and returns the resulting stack.
 */
package com.zalvavia.deadlydinospt.item.custom;

import com.zalvavia.deadlydinospt.item.util.DDPTItemGroup;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class SodaItem extends Item {

    /**
     * The template effects given at construction. They are never applied directly, only copied.
     */
    public MobEffectInstance[] effectInstances;

    public SodaItem (MobEffectInstance... effectInstances) {
        super(new Item.Properties().m_41489_((new FoodProperties.Builder()).m_38760_(10).m_38758_(1f).m_38767_())
        .m_41491_(DDPTItemGroup.FOOD_GROUP));
        // The varargs array is kept as passed, so a soda made with no arguments simply applies no
        // effects.
        this.effectInstances = effectInstances;
    }

    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /**
     * The use lasts 32 ticks before the finish step runs.
     */
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Right-clicking starts the use at once instead of acting immediately.
        return ItemUtils.m_150959_(level, player, hand);
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Effects are applied only when the level is not the client side, so they are not doubled
        // on both sides.
        if (!level.f_46443_) {

            for (int i = 0; i < effectInstances.length; i++) {
                // A new instance is made from each template so that an effect counting down on the
                // entity does not change the shared template in this item.
                livingEntity.m_7292_(new MobEffectInstance(effectInstances[i]));
            }

            livingEntity.m_21120_(InteractionHand.MAIN_HAND).m_41774_(0);
        }

        // The parent runs even on the client, and its result becomes the stack left in the hand.
        return super.m_5922_(stack, level, livingEntity);
    }
}
