// Stand-in for Minecraft's Slot (the host, not served here): one place of a container as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    /** x and y place the slot on the screen, which draws no slots here. */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    /** Whether the slot is shown and usable. */
    public boolean m_6659_() {
        return true;
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public int m_6641_() {
        return container.m_6893_();
    }

    public int m_5866_(ItemStack stack) {
        return Math.min(m_6641_(), stack.m_41741_());
    }
}
