/*
 * Lays out slots for an Igua's inventory menu and moves stacks between the entity's container and
 * the player's inventory. Container slots are added first: one restricted slot, plus 50 more when
 * isChested() is true. The 36 player slots follow, and m_7648_ relies on that order. m_6875_ holds
 * only while the entity passes m_6084_ and is within 8.0 of the player.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Igua;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.IContainerFactory;

public class IguaMenu extends AbstractContainerMenu {
    public Container container;
    public Igua igua;

    public IguaMenu(int id, Inventory inv, Container container, Igua igua) {
        super(DDPTMenuTypes.IGUA_MENU.get(), id);

        this.container = container;
        this.igua = igua;

        int i = 0;

        // Container index 0 takes only a stack matching Items.f_42450_, and only while its own
        // m_6657_ is false and igua.m_6741_() is true.
        this.m_38897_(new Slot(this.container, i++, 15, 26) {
            public boolean m_5857_(ItemStack itemStack) {
                return itemStack.m_150930_(Items.f_42450_) && !this.m_6657_() && igua.m_6741_();
            }
            public boolean m_6659_() {
                return igua.m_6741_();
            }
        });

        // Indices 1 to 14 fill two rows of seven, then 15 to 50 fill four rows of nine; for
        // example, index 16 is l 1, k 0 of the second grid, at (26, 54).
        if (this.igua.isChested()) {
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

        // Player indices restart at 0: 0 to 8 go in the row at y 198, and 9 to 35 in rows at y
        // 140, 158 and 176.
        int playerSlot = 0;

        for(int k = 0; k < 9; ++k) {
            this.m_38897_(new Slot(inv, playerSlot++, 8 + k * 18, 198));
        }
        for(int k = 0; k < 3; ++k) {
            for(int l = 0; l < 9; ++l) {
                this.m_38897_(new Slot(inv, playerSlot++, 8 + l * 18, 140 + k * 18));
            }
        }

    }

    @Override
    public boolean m_6875_(Player player) {
        return this.igua.m_6084_() && this.igua.m_20270_(player) <= 8.0F;
    }

    @Override
    public ItemStack m_7648_(Player pPlayer, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemstack = slotStack.m_41777_();
            int containerSize = this.container.m_6643_();
            // Indices below the container size merge into the player part, and the rest into the
            // container; for example, if m_6643_ returns 51, index 60 is merged over the range 0
            // to 51.
            if (index < containerSize) {
                if (!this.m_38903_(slotStack, containerSize, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 0, containerSize, false)) {
                return ItemStack.f_41583_;
            }

            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }

    public static IContainerFactory<IguaMenu> create() {
        return (id, inventory, data) -> {
            // The buffer must hold the size first and the entity id second; an entity that is not
            // an Igua fails the cast.
            int size = data.readInt();
            Igua igua = (Igua) inventory.f_35978_.f_19853_.m_6815_(data.readInt());
            return new IguaMenu(id, inventory, new SimpleContainer(size), igua);
        };
    }


}
