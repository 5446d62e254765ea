/*
 * Defines the initiator's menu. Three slots each take one of three allowed items, but not one that
 * m_41656_ matches against either of the other two. Next come a slot for DNA_PETRI_DISH, a slot
 * for TEST_TUBE, an output slot that refuses placement, then the player's 36 slots and one synced
 * data value. The three-slot checks read sibling slots by menu index, so they depend on machine
 * slots 0..2 being added first and in this order. Shift-click moves stacks between machine slots
 * 0..5 and player slots 6..41.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;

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
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class EmbryoInitiatorMenu extends AbstractContainerMenu {

    public final Container container;

    public final ContainerData data;

    /**
     * The buffer is unused; the client gets an empty six-slot container and one data value.
     */
    public EmbryoInitiatorMenu(final int containerId, final Inventory inv, final FriendlyByteBuf buf) {
        this(containerId, inv, new SimpleContainer(6), new SimpleContainerData(1));
    }

    public EmbryoInitiatorMenu(final int containerId, final Inventory inv, final Container container, final ContainerData data) {
        super(DDPTMenuTypes.EMBRYO_INITIATOR_MENU.get(), containerId);

        this.container = container;
        this.data = data;

        // Takes Items.f_42581_, f_42402_ or f_42521_, and only when the stacks in slots 1 and 2 do
        // not match it by m_41656_. For example, with f_42402_ already in slot 1, another f_42402_
        // is refused here.
        this.m_38897_(new Slot(container, 0, 26, 16) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return !EmbryoInitiatorMenu.this.f_38839_.get(1).m_7993_().m_41656_(stack) && !EmbryoInitiatorMenu.this.f_38839_.get(2).m_7993_().m_41656_(stack) && (stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42402_) || stack.m_150930_(Items.f_42521_));
            }
        });
        // Same rule as slot 0, checked against slots 0 and 2.
        this.m_38897_(new Slot(container, 1, 26, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return !EmbryoInitiatorMenu.this.f_38839_.get(0).m_7993_().m_41656_(stack) && !EmbryoInitiatorMenu.this.f_38839_.get(2).m_7993_().m_41656_(stack) && (stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42402_) || stack.m_150930_(Items.f_42521_));
            }
        });
        // Same rule again, checked against slots 0 and 1.
        this.m_38897_(new Slot(container, 2, 26, 52) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                System.out.println(EmbryoInitiatorMenu.this.f_38839_.get(0).m_7993_());
                return !EmbryoInitiatorMenu.this.f_38839_.get(0).m_7993_().m_41656_(stack) && !EmbryoInitiatorMenu.this.f_38839_.get(1).m_7993_().m_41656_(stack) && (stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42402_) || stack.m_150930_(Items.f_42521_));
            }
        });


        // Slots 3 and 4 each take a single mod item: DNA_PETRI_DISH here, TEST_TUBE in the next
        // slot.
        this.m_38897_(new Slot(container, 3, 44, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(DDPTItems.DNA_PETRI_DISH.get());
            }
        });
        this.m_38897_(new Slot(container, 4, 62, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(DDPTItems.TEST_TUBE.get());
            }
        });
        // Output slot: never accepts a placed stack.
        this.m_38897_(new Slot(container, 5, 116, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // Player slots use menu indices 6..14 for the hotbar and 15..41 for the main rows, and
        // m_7648_'s ranges depend on these numbers.
        int i = 0;

        for (int k = 0; k < 9; ++k) {
            this.m_38897_(new Slot(inv, i++, 8 + k * 18, 142));
        }

        for (int k = 0; k < 3; ++k) {
            for (int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(inv, i++, 8 + l * 18, 84 + k * 18));
            }
        }

        // Keeps the one data value synced to the client menu.
        m_38884_(this.data);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Validity comes from the container's own check.
        return container.m_6542_(player);
    }

    @NotNull
    @Override
    public ItemStack m_7648_(Player player, int slotId) {
        final Slot slot = f_38839_.get(slotId);

        if (!slot.m_6657_()) return ItemStack.f_41583_;

        final ItemStack stack = slot.m_7993_();
        final ItemStack copiedStack = stack.m_41777_();

        // Machine slots 0..5 move into 6..41. Player stacks go to the first input slot (0..4) that
        // accepts them, so the three-item rule above also applies to these moves.
        if (slotId < 6) {
            // The false flag fills from index 6 upward, so the hotbar is tried before the main
            // rows.
            if (!this.m_38903_(stack, 6, 42, false)) return ItemStack.f_41583_;
        } else if (slotId < 42) {
            // End index 5 is exclusive, so output slot 5 is never a target.
            if (!this.m_38903_(stack, 0, 5, false)) return ItemStack.f_41583_;
        }

        // An emptied slot is cleared; m_6654_ runs either way.
        if (stack.m_41613_() == 0) slot.m_5852_(ItemStack.f_41583_);
        slot.m_6654_();

        // Returns the stack as it was before the move; an empty result above means nothing moved.
        return copiedStack;
    }
}
