/*
 * A durable item, with its durability read from the common config, that is used like a bow for 32
 * ticks. Right-clicking on the server gives the player copies of its stored effects and costs 2
 * durability, then starts the use. When the use finishes, server players fire a consume trigger.
 * Any effects carried in the stack's potion data are applied: instantaneous ones at once and the
 * rest as ongoing effects. A game event is then signalled, and the stack is returned unchanged.
 * The tooltip lists each stored effect with its level in gold.
 */
package com.zalvavia.deadlydinospt.item.custom;

import com.zalvavia.deadlydinospt.item.util.DDPTItemGroup;
import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class TrophyItem extends Item {

    /**
     * Effects given on right-click and shown in the tooltip. They are separate from the potion
     * data read when the use finishes.
     */
    public MobEffectInstance[] effectInstances;

    public TrophyItem (MobEffectInstance... effectInstances) {
        // The config value is read when the item is constructed, so it must already be loaded at
        // that point.
        super(new Properties().m_41503_(DeadlyDinosPTCommonConfig.TROPHYITEM_DURABILITY.get()).m_41491_(DDPTItemGroup.DDD_GROUP));
        this.effectInstances = effectInstances;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player playerEntity, InteractionHand hand) {
        if (!level.f_46443_) {

            // Stored effects are applied at the start of use, not on finishing, so a use that is
            // stopped early still grants them.
            for (int i = 0; i < effectInstances.length; i++) {
                playerEntity.m_7292_(new MobEffectInstance(effectInstances[i]));
            }

            ItemStack itemStack = playerEntity.m_21120_(hand);
            // Each right-click costs 2 durability, so a durability of 10 gives 5 uses. When the
            // stack breaks, the callback reports the break for the hand that was used.
            itemStack.m_41622_(2, playerEntity, player -> player.m_21190_(hand));
        }

        return ItemUtils.m_150959_(level, playerEntity, hand);
    }

    @Override
    public ItemStack m_5922_(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        // The player stays null when the user is not a player. That null is then passed as the
        // source of instantaneous effects below.
        Player player = livingEntity instanceof Player ? (Player)livingEntity : null;
        if (player instanceof ServerPlayer) {
            CriteriaTriggers.f_10592_.m_23682_((ServerPlayer)player, itemStack);
        }

        if (!level.f_46443_) {
            Iterator<MobEffectInstance> iterator = PotionUtils.m_43547_(itemStack).iterator();

            while(iterator.hasNext()) {
                MobEffectInstance effect = iterator.next();
                // Instantaneous effects are applied once, scaled by 1.0 using the effect's
                // amplifier. Other effects are copied onto the entity.
                if (effect.m_19544_().m_8093_()) {
                    effect.m_19544_().m_19461_(player, player, livingEntity, effect.m_19564_(), 1.0D);
                } else {
                    livingEntity.m_7292_(new MobEffectInstance(effect));
                }
            }
        }

        // The game event is signalled on both sides, using a position taken from the entity.
        level.m_142346_(livingEntity, GameEvent.f_157806_, livingEntity.m_146901_());
        // The stack is returned as is, so finishing the use consumes nothing.
        return itemStack;
    }

    public int m_8105_(ItemStack stack) {
        return 32;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /**
     * The parent tooltip lines come first, followed by one gold line for each stored effect.
     */
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(itemStack, level, tooltip, flag);

        for (MobEffectInstance effect : effectInstances) {
            String effectName = effect.m_19544_().m_19482_().getString();
            // The amplifier is zero-based, so an amplifier of 0 is shown as " Level 1" and an
            // amplifier of 2 as " Level 3".
            String amplifier = String.format(" Level %d", effect.m_19564_() + 1);

            String text = effectName + amplifier;
            tooltip.add(new TextComponent(text).m_130940_(ChatFormatting.GOLD));
        }
    }
}
