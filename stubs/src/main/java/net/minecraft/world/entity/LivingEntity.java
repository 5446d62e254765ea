// Stand-in for Minecraft's LivingEntity (the host, not served here): health, effects, hands and item use.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private float maxHealth = 20.0F;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    public Random m_21187_() {
        return f_19796_;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return maxHealth;
    }

    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) setMainHandItem(stack);
        else offHand = stack;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    protected void setMainHandItem(ItemStack stack) {
        this.mainHand = stack;
    }

    /** Told that the item in the hand broke. */
    public void m_21190_(InteractionHand hand) {
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            this.f_20935_ = stack;
            this.f_20936_ = stack.m_41720_().m_8105_(stack);
            this.usedHand = hand;
        }
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }

    /** Finishes using the item: the item's result goes back into the hand. */
    protected void m_8095_() {
        ItemStack result = f_20935_.m_41720_().m_5922_(f_20935_, f_19853_, this);
        m_21008_(usedHand, result);
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    public ItemStack m_5584_(Level level, ItemStack food) {
        FoodProperties properties = food.getFoodProperties(this);
        if (properties != null) {
            for (var effect : properties.m_38749_()) {
                if (!level.f_46443_ && level.f_46441_.nextFloat() < effect.getSecond()) {
                    m_7292_(new MobEffectInstance(effect.getFirst()));
                }
            }
        }
        if (!(this instanceof Player player && player.m_150110_().f_35937_)) {
            food.m_41774_(1);
        }
        return food;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6117_() && --f_20936_ <= 0 && !f_19853_.f_46443_) {
            m_8095_();
        }
        activeEffects.values().removeIf(effect -> !effect.m_19544_().m_8093_() && !effect.m_19552_());
    }
}
