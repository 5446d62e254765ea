package com.zalvavia.deadlydinospt.item.custom;

import com.zalvavia.deadlydinospt.entity.Armorable;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Armor used on an Armorable creature, as a saddle is on a saddleable one: on a living creature
 * that can wear it and wears none yet, it is put on, and one item is used up on the server.
 */
public class EocarchariaArmorItem extends Item {

    public EocarchariaArmorItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target instanceof Armorable armorable && target.m_6084_() && armorable.isArmorable() && !armorable.isArmored()) {
            if (!player.f_19853_.f_46443_) {
                armorable.equipArmor(SoundSource.NEUTRAL);
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(player.f_19853_.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
