// Stand-in for Minecraft's Animal (the host, not served here): food, love and breeding.
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Accepts no item in this stub; Minecraft's Animal treats wheat as food.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    /** Uses up one of the stack, unless the player is in creative mode. */
    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (!f_19853_.f_46443_ && m_146764_() == 0 && m_5957_()) {
                m_142075_(player, hand, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                m_142075_(player, hand, stack);
                m_146758_((int) (-m_146764_() / 20 * 0.1F));
                return InteractionResult.m_19078_(f_19853_.f_46443_);
            }
        }
        // Returns PASS directly where Minecraft hands the interaction on to the parent class.
        return InteractionResult.PASS;
    }

    public boolean m_5957_() {
        return inLove <= 0;
    }

    public void m_27595_(@Nullable Player player) {
        // Only sets the counter; Minecraft also records the player and signals the heart effect.
        this.inLove = 600;
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void m_27594_() {
        this.inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    /** Makes the offspring of this and the partner, a baby placed here; both parents wait before breeding again. */
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob baby = m_142606_(level, partner);
        if (baby == null) return;
        baby.m_6863_(true);
        baby.m_6034_(m_20185_(), m_20186_(), m_20189_());
        m_146762_(6000);
        partner.m_146762_(6000);
        m_27594_();
        partner.m_27594_();
        // Drops no experience and records no statistics, unlike Minecraft.
        level.m_7967_(baby);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.inLove = tag.m_128451_("InLove");
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }
}
