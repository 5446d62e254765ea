// Stand-in for Minecraft's ItemStack (the host, not served here): an item with its count, damage and tag.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.Random;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.m_128425_("tag", Tag.TAG_COMPOUND)) {
            stack.tag = tag.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        ItemStack split = m_41777_();
        split.m_41764_(taken);
        m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public boolean m_41753_() {
        return m_41741_() > 1 && (!m_41763_() || !m_41768_());
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_204117_(TagKey<Item> tagKey) {
        return TagLoader.contains(tagKey, m_41720_());
    }

    public boolean m_41656_(ItemStack other) {
        return !other.m_41619_() && m_41720_() == other.m_41720_();
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || m_150942_(a, b) && a.m_41613_() == b.m_41613_();
    }

    public boolean m_41782_() {
        // Unlike Minecraft, an empty stack with a non-empty tag counts as tagged in this stub.
        return tag != null && !tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41465_();
    }

    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** Adds damage; true when the stack is then worn out. */
    public boolean m_41629_(int amount, Random random, @Nullable ServerPlayer player) {
        // Unbreaking is never applied and random and player go unused in this stub, unlike
        // Minecraft, which may skip points of damage at random for an enchanted stack.
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_) return;
        // Minecraft also lets the item adjust the amount through Forge and awards the broken-item
        // stat, and this stub does neither.
        if (m_41763_() && m_41629_(amount, entity.m_21187_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public net.minecraft.world.InteractionResult m_41647_(Player player, LivingEntity target, net.minecraft.world.InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }

    public float m_41691_(BlockState state) {
        return m_41720_().m_8102_(this, state);
    }

    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", Tag.TAG_COMPOUND);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(enchantment.getRegistryName()));
        entry.m_128376_("lvl", (short) level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return m_41720_().getFoodProperties(this, entity);
    }

    public boolean canPerformAction(net.minecraftforge.common.ToolAction action) {
        return m_41720_().canPerformAction(this, action);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
