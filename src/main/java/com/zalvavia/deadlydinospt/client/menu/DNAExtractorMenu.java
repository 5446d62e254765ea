/*
 * Defines the extractor's menu: three machine slots (two filtered inputs and an output that
 * refuses placement), then the player's 36 slots and one synced data value. The buffer constructor
 * gives the client an empty three-slot container and a one-value data holder; the other
 * constructor receives the real ones. Shift-click moves stacks between machine slots 0..2 and
 * player slots 3..38.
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

import org.jetbrains.annotations.NotNull;

public class DNAExtractorMenu extends AbstractContainerMenu {
    public final Container container;

    public final ContainerData data;

    /**
     * The buffer is not read; only the empty container of size 3 and one data value are created.
     */
    public DNAExtractorMenu(final int containerId, final Inventory inv, final FriendlyByteBuf data) {
        this(containerId, inv, new SimpleContainer(3), new SimpleContainerData(1));
    }

    public DNAExtractorMenu(final int containerId, final Inventory inv, final Container container, final ContainerData data) {
        super(DDPTMenuTypes.DNA_EXTRACTOR_MENU.get(), containerId);
        this.container = container;
        this.data = data;

        this.m_38897_(new Slot(container, 0, 26, 34) {
            @Override
            public boolean m_5857_(@NotNull final ItemStack stack) {
                return stack.m_150930_(DDPTItems.PETRI_DISH.get());
            }
        });
        this.m_38897_(new Slot(container, 1, 62, 34) {
            @Override
            public boolean m_5857_(@NotNull final ItemStack stack) {
                return stack.m_150930_(DDPTItems.FOSSILIZED_SOFT_TISSUE.get());
            }
        });
        // Output slot: m_5857_ is always false, so nothing can be placed here by hand.
        this.m_38897_(new Slot(container, 2, 116, 34) {
            @Override
            public boolean m_5857_(@NotNull final ItemStack stack) {
                return false;
            }
        });

        // Player slots take menu indices 3..11 (hotbar at y 142) and 12..38 (main rows at y 84,
        // 102, 120). The ranges in m_7648_ rely on these numbers.
        int i = 0;

        for (int k = 0; k < 9; ++k) {
            this.m_38897_(new Slot(inv, i++, 8 + k * 18, 142));
        }

        for (int k = 0; k < 3; ++k) {
            for (int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(inv, i++, 8 + l * 18, 84 + k * 18));
            }
        }

        // Registers the one data value so it stays in step with the client menu.
        m_38884_(this.data);
    }

    @Override
    public boolean m_6875_(@NotNull final Player player) {
        // Validity is left entirely to the container's own check.
        return container.m_6542_(player);
    }

    @NotNull
    @Override
    public ItemStack m_7648_(final Player player, final int slotId) {

        final Slot slot = f_38839_.get(slotId);

        if (!slot.m_6657_())
            return ItemStack.f_41583_;

        final ItemStack stack = slot.m_7993_();
        final ItemStack copiedStack = stack.m_41777_();

        // Machine slots 0..2 move into 3..38. Player stacks go to the input slots 0..1 only, since
        // merging into a stack skips the output's check.
        if (slotId < 3) {
            // The false flag searches from 3 upward, so the hotbar (3..11) fills before the main
            // rows.
            if (!this.m_38903_(stack, 3, 39, false))
                return ItemStack.f_41583_;
        } else if (slotId < 39) {
            if (!this.m_38903_(stack, 0, 2, false)) {
                return ItemStack.f_41583_;
            }
        }

        // A stack left empty by the move is replaced with the empty stack; m_6654_ below runs in
        // both cases.
        if (stack.m_41613_() == 0) {
            slot.m_5852_(ItemStack.f_41583_);
        }

        slot.m_6654_();

        // The copy holds the stack as it was before the move, even when only part of it moved.
        return copiedStack;
    }
}
