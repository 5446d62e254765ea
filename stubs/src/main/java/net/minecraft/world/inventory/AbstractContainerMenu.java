// Stand-in for Minecraft's AbstractContainerMenu (the host, not served here): the slots and values a player sees, and clicks on them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    @Nullable
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    @Nullable
    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData values) {
        data.add(values);
    }

    public abstract boolean m_6875_(Player player);

    /** Shift-click on a slot; a menu that moves nothing returns the empty stack. */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /** A shift-click on a slot (the only kind here): it repeats while the slot still holds the kind of stack moved. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Slot slot = f_38839_.get(slotId);
        ItemStack moved = m_7648_(player, slotId);
        while (!moved.m_41619_() && slot.m_7993_().m_41656_(moved)) moved = m_7648_(player, slotId);
    }

    /**
     * Moves the stack into the slots from start to end (exclusive), backwards if asked: first onto
     * stacks of the same item and tag, then into the first empty slot that may take it. True if any
     * of it moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack held = slot.m_7993_();
                int max = slot.m_5866_(stack);
                if (!held.m_41619_() && ItemStack.m_150942_(stack, held) && held.m_41613_() < max) {
                    int count = Math.min(stack.m_41613_(), max - held.m_41613_());
                    held.m_41769_(count);
                    stack.m_41774_(count);
                    slot.m_6654_();
                    moved = true;
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (!slot.m_6657_() && slot.m_5857_(stack)) {
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                slot.m_6654_();
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** The host's part as a menu opens: the client's copy takes every stack and value of this server menu. */
    public void sendAllDataTo(AbstractContainerMenu client) {
        for (int i = 0; i < f_38839_.size(); i++) client.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        for (int d = 0; d < data.size(); d++) {
            for (int i = 0; i < data.get(d).m_6499_(); i++) client.data.get(d).m_8050_(i, data.get(d).m_6413_(i));
        }
    }
}
