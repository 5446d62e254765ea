// Stand-in for Minecraft's player Inventory (the host, not served here): 36 main slots (hotbar first), 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    private NonNullList<ItemStack> part(int slot) {
        return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_;
    }

    private int index(int slot) {
        return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
    }

    /** Puts the stack into matching stacks, then the first empty main slot; false if any is left. */
    public boolean m_36054_(ItemStack stack) {
        // Matching stacks are tried from slot 0 in this stub, unlike Minecraft, which first tops
        // up the selected slot and then the offhand.
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack held = f_35974_.get(i);
            if (ItemStack.m_150942_(held, stack) && held.m_41753_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < 41; i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < 41 ? part(slot).get(index(slot)) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        part(slot).set(index(slot), ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        part(slot).set(index(slot), stack);
    }

    /**
     * Does nothing in this stub, while Minecraft's inventory counts each change.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        // Only identity is checked in this stub, while Minecraft also needs the player not removed
        // and within eight blocks.
        return player == f_35978_;
    }

    @Override
    public void m_6211_() {
        f_35974_.clear();
        f_35975_.clear();
        f_35976_.clear();
    }
}
