// Stand-in for Minecraft's Item (the host, not served here): plain, only what the mod uses and the host calls.
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final CreativeModeTab category;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.category = properties.category;
        this.foodProperties = properties.foodProperties;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    @Nullable
    public CreativeModeTab m_41471_() {
        return category;
    }

    public boolean m_41472_() {
        return foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return foodProperties;
    }

    @Nullable
    public Item m_41469_() {
        return craftingRemainingItem;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(foodProperties.m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public int m_8105_(ItemStack stack) {
        if (m_41472_()) {
            // Meat takes the short 16-tick use in this stub, while Minecraft shortens eating for
            // fast food, not for meat.
            return foodProperties.m_38746_() ? 16 : 32;
        }
        return 0;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return m_41472_() ? UseAnim.EAT : UseAnim.NONE;
    }

    /**
     * Both sound getters return the same event in this stub, while Minecraft gives drinking and
     * eating sounds of their own.
     */
    public SoundEvent m_6023_() {
        return SoundEvents.f_11911_;
    }

    public SoundEvent m_6061_() {
        return SoundEvents.f_11911_;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return false;
    }

    /** Forge: whether this item can do the given tool action. */
    public boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return false;
    }

    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) {
        return foodProperties;
    }

    @Override
    public String toString() {
        // Gives the full registry name, namespace included, while Minecraft's gives only the path.
        return String.valueOf(getRegistryName());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private CreativeModeTab category;
        private FoodProperties foodProperties;
        private Item craftingRemainingItem;

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41491_(CreativeModeTab tab) {
            this.category = tab;
            return this;
        }

        public Properties m_41495_(Item remainder) {
            this.craftingRemainingItem = remainder;
            return this;
        }
    }
}
