/*
 * Builds the menu for a Basilo entity's inventory. It has one gated slot at container index 0,
 * then 50 more container slots in a 2-by-7 and a 4-by-9 block when isChested() is true, then the
 * player's 36 slots. Shift-click moves stacks between the container part and the player part,
 * split at the container's size. On the client, create() rebuilds the menu from two ints read off
 * the network buffer. Because each side computes the layout from its own basilo.isChested(), slot
 * indices only line up when both sides agree at open time.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.marine.Basilo;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.IContainerFactory;

public class BasiloMenu extends AbstractContainerMenu {
    public Container container;
    public Basilo basilo;

    /**
     * Slot order fixes the menu indices: container slots come first, then the hotbar, then the
     * main rows. i carries on across both chest blocks, so they use container indices 1..14 and
     * 15..50.
     */
    public BasiloMenu(int pContainerId, Inventory pInventory, Container pContainer, Basilo basilo) {
        super(DDPTMenuTypes.BASILO_MENU.get(), pContainerId);
        this.container = pContainer;
        this.basilo = basilo;
        int i = 0;

        // Container index 0. It takes a stack only if it is the one allowed item type, the slot is
        // empty, and basilo.m_6741_() is true. The same check also turns the slot on or off.
        this.m_38897_(new Slot(this.container, i++, 15, 26) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42450_) && !this.m_6657_() && basilo.m_6741_();
            }

            @Override
            public boolean m_6659_() {
                return basilo.m_6741_();
            }
        });

                // Container slots 1..50 exist only if isChested() is true while the menu is built.
                // Later changes do not add or remove them.
                if (this.basilo.isChested()) {
                    for(int k = 0; k < 2; ++k) {
                        for(int l = 0; l < 7; ++l) {
                            this.m_38897_(new Slot(this.container, i++, 44 + l * 18, 18 + k * 18));
                        }
                    }

                    for(int k = 0; k < 4; ++k) {
                        for(int l = 0; l < 9; ++l) {
                            this.m_38897_(new Slot(this.container, i++, 8 + l * 18, 54 + k * 18));
                        }
                    }
                }

        // Hotbar slots use inventory indices 0..8 in one row at y 198, below the three main rows
        // at y 140, 158 and 176.
        int playerSlot = 0;
        for (int j = 0; j < 9; j++) {
            this.m_38897_(new Slot(pInventory, playerSlot++, 8 + j * 18, 198));
        }

        // Inventory indices 9..35 are filled row by row. For example, l = 1, k = 2 is index 20,
        // drawn at x 44, y 158.
        for (int l = 0; l < 3; l++) {
            for (int k = 0; k < 9; k++) {
                this.m_38897_(new Slot(pInventory, playerSlot++, 8 + k * 18, 140 + l * 18));
            }
        }
    }

    public boolean m_6875_(Player pPlayer) {
        // Stays valid only while basilo.m_6084_() holds and the player is within 8 blocks.
        return this.basilo.m_6084_() && this.basilo.m_20270_(pPlayer) <= 8.0F;
    }

    /**
     * Returns a copy of the stack as it was before the move, or the empty stack when nothing
     * moved. The split point is container.m_6643_(), so it lines up with the slots above only when
     * the container's size equals the container slot count: 1, or 51 when chested.
     */
    public ItemStack m_7648_(Player pPlayer, int pIndex) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(pIndex);

        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();

            int inventoryStart = this.container.m_6643_();
            // The true flag searches the player slots from the highest index down, so the main
            // rows added last are tried before the hotbar.
            if (pIndex < inventoryStart) {
                if (!this.m_38903_(slotStack, inventoryStart, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, inventoryStart, false)) {
                return ItemStack.f_41583_;
            }

            // A fully moved slot is cleared with the empty stack; a partly moved one is only
            // marked changed.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }

    public static IContainerFactory<BasiloMenu> create() {
        return (windowId, inv, data) -> {
            // The buffer must hold two ints in this order: the container size, then the entity id.
            // The lookup result is cast to Basilo, so another entity type throws
            // ClassCastException. The client container starts empty.
            int inventorySize = data.readInt();
            Basilo basilo = (Basilo)inv.f_35978_.f_19853_.m_6815_(data.readInt());
            return new BasiloMenu(windowId, inv, new SimpleContainer(inventorySize), basilo);
        };
    }
}
