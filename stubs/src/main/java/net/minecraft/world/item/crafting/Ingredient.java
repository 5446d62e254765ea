// Stand-in for Minecraft's Ingredient (the host, not served here): a test on item stacks, by items or by a tag.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(stack -> false);

    private final Predicate<ItemStack> test;

    private Ingredient(Predicate<ItemStack> test) {
        this.test = test;
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(stack -> stack.m_204117_(tag));
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(stack -> Arrays.stream(items).anyMatch(i -> stack.m_150930_(i.m_5456_())));
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // In this stub an empty stack never passes, even for the ingredient that matches nothing,
        // whereas the game's empty ingredient accepts an empty stack.
        return stack != null && !stack.m_41619_() && test.test(stack);
    }
}
