// Stand-in for Minecraft's Player (the host, not served here): inventory, abilities and hunger.
package net.minecraft.world.entity.player;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@SuppressWarnings("unchecked")
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    // The menu open on this player; null while none is (the stand-in has no inventory menu).
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super((EntityType<? extends LivingEntity>) EntityType.f_20532_, level);
    }

    /** Whether this is the player of this game's own client. */
    public boolean m_7578_() {
        return false;
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    /** Throws the stack out at the player's feet. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // includeThrowerName is ignored, and the stack is dropped like any entity loot in this
        // stub, unlike Minecraft, which throws it from eye height with a pickup delay.
        return m_19983_(stack);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return f_36097_;
    }

    public boolean m_36391_(boolean canAlwaysEat) {
        return abilities.f_35937_ || canAlwaysEat || f_36097_.m_38721_();
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    @Override
    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }

    @Override
    protected void setMainHandItem(ItemStack stack) {
        inventory.f_35974_.set(inventory.f_35977_, stack);
    }

    @Override
    public void m_21008_(net.minecraft.world.InteractionHand hand, ItemStack stack) {
        if (hand == net.minecraft.world.InteractionHand.OFF_HAND) inventory.f_35976_.set(0, stack);
        else setMainHandItem(stack);
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack food) {
        FoodProperties properties = food.getFoodProperties(this);
        // Only hunger changes in this stub, while Minecraft's player also awards the use stat and
        // plays the burp sound.
        if (properties != null) f_36097_.m_38707_(properties.m_38744_(), properties.m_38745_());
        return super.m_5584_(level, food);
    }
}
