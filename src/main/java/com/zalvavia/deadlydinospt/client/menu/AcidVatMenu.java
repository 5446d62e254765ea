/*
 * Builds a four-slot vat menu over a Container and a two-entry ContainerData, followed by 36
 * player inventory slots. On the vat slots, m_5857_ is true for slot 0 only with ACID_BUCKET and
 * for slot 1 only with items tagged DINO_BONES, and it is never true for slots 2 and 3. m_7648_
 * then moves a stack between the vat block and the inventory block, chosen by menu index.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AcidVatMenu extends AbstractContainerMenu {

    public final Container container;
    public final ContainerData data;

    /**
     * extraData is never read: the vat gets a fresh, empty SimpleContainer of 4 and a
     * SimpleContainerData of 2, sizes that match the four vat slots and the two data values below.
     */
    public AcidVatMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        this(containerId, inventory, new SimpleContainer(4), new SimpleContainerData(2));
    }

    public AcidVatMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(DDPTMenuTypes.ACID_VAT_MENU.get(), containerId);
        this.container = container;
        this.data = data;

        // These four slots are added first, so menu indices 0–3 line up with container indices
        // 0–3, which is the range that m_7648_ depends on.
        this.m_38897_(new Slot(container, 0, 33, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(DDPTItems.ACID_BUCKET.get());
            }
        });
        this.m_38897_(new Slot(container, 1, 79, 17) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_204117_(DDPTTags.Items.DINO_BONES);
            }
        });
        this.m_38897_(new Slot(container, 2, 56, 51) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        this.m_38897_(new Slot(container, 3, 102, 51) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // One counter runs through both loops, so inventory indices 0–8 form the row at y 142
        // (menu 4–12) and indices 9–35 form the three rows from y 84 (menu 13–39).
        int slot = 0;

        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(inventory, slot++, 8 + column * 18, 142));
        }

        for (int row = 0; row < 3; ++row) {
            for (int i = 0; i < 9; ++i) {
                this.m_38897_(new Slot(inventory, slot++, 8 + i * 18, 84 + row * 18));
            }
        }

        // data goes to m_38884_ only after every slot is in place.
        this.m_38884_(this.data);
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.container.m_6542_(player);
    }
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);

        // An empty slot returns the empty stack and changes nothing.
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stackInSlot = slot.m_7993_();
        // The copy is taken before merging, because stackInSlot can shrink during m_38903_, as the
        // count check below expects; the caller gets the stack as it was.
        ItemStack stackCopy = stackInSlot.m_41777_();

        // Indices 0–3 are vat slots, and their items go to the inventory range 4–39 (the end bound
        // of 40 is exclusive). Inventory slots go to the vat's input slots 0–1 only, as merging
        // into a stack skips the slot's own check.
        if (index < 4) {
            if (!this.m_38903_(stackInSlot, 4, 40, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index < 40) {
            // For example, an item at menu index 20 is tried only against vat indices 0 and 1. If
            // m_38903_ returns false, the empty stack comes back.
            if (!this.m_38903_(stackInSlot, 0, 2, false)) {
                return ItemStack.f_41583_;
            }
        }

        // A count of 0 after merging means the whole stack moved, so the slot is set to the empty
        // stack.
        if (stackInSlot.m_41613_() == 0) {
            slot.m_5852_(ItemStack.f_41583_);
        }

        // m_6654_ runs whether or not the slot was just emptied.
        slot.m_6654_();
        return stackCopy;
    }
}
