// Stand-in for Minecraft's SimpleContainer (the host, not served here): a plain list of slots.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    private final List<ContainerListener> listeners = new ArrayList<>();

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public void m_19164_(ContainerListener listener) {
        listeners.add(listener);
    }

    public void m_19181_(ContainerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = m_8020_(slot).m_41619_() || amount <= 0 ? ItemStack.f_41583_ : items.get(slot).m_41620_(amount);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // An out-of-range slot gives the empty stack here, while the game's list index throws.
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public void m_6596_() {
        listeners.forEach(l -> l.m_5757_(this));
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }
}
