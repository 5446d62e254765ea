/*
 * Builds the menu for an Anky's inventory. Container index 0 gets one special slot, a chested Anky
 * adds 50 more container slots, and 36 player inventory slots follow. m_6875_ holds while
 * anky.m_6084_() is true and m_20270_(player) is at most 8. m_7648_ moves stacks across a split at
 * the container's size. create() rebuilds the menu from two ints read from the network buffer.
 */
package com.zalvavia.deadlydinospt.client.menu;

import com.zalvavia.deadlydinospt.client.gui.DDPTMenuTypes;
import com.zalvavia.deadlydinospt.entity.herbi.Anky;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.IContainerFactory;
import org.jetbrains.annotations.NotNull;

public class AnkyMenu extends AbstractContainerMenu {
    public Container container;
    public Anky anky;

    public AnkyMenu(
            int containerId,
            @NotNull Inventory playerInventory,
            @NotNull Container container,
            @NotNull Anky anky
    ) {
        super(DDPTMenuTypes.ANKY_MENU.get(), containerId);
        this.container = container;
        this.anky = anky;
        // START_X is used only for slot 0. START_Y sets slot 0 and the top of both chest grids,
        // while those grids take their own x of 44 and 8.
        final int START_X = 15;
        final int START_Y = 18;
        int slotIndex = 0;
        // Container index 0 is at (15, 26). It takes only that one item, only while it is empty,
        // and only while anky.m_6741_() holds. The same check controls the second override.
        this.m_38897_(new Slot(this.container, slotIndex++, START_X, START_Y + 8) {

            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42450_) && !m_6657_() && anky.m_6741_();
            }

            @Override
            public boolean m_6659_() {
                return anky.m_6741_();
            }
        });
        // A chested Anky adds 2 rows of 7 (container 1–14, x from 44) and 4 rows of 9 (container
        // 15–50, y from 54), so these slots assume container indices up to 50.
        if (this.anky.isChested()) {
            for (int y = 0; y < 2; ++y) {
                for (int x = 0; x < 7; ++x) {
                    this.m_38897_(new Slot(this.container, slotIndex++, 44 + x * 18, START_Y + y * 18));
                }
            }
            for (int y = 0; y < 4; ++y) {
                for (int x = 0; x < 9; ++x) {
                    this.m_38897_(new Slot(this.container, slotIndex++, 8 + x * 18, START_Y + 36 + y * 18));
                }
            }
        }
        // Resetting the counter starts the player inventory at index 0: indices 0–8 sit at y 198
        // and 9–35 in three rows from y 140.
        slotIndex = 0;
        for (int x = 0; x < 9; ++x) {
            this.m_38897_(new Slot(playerInventory, slotIndex++, 8 + x * 18, 198));
        }
        for (int y = 0; y < 3; ++y) {
            for (int x = 0; x < 9; ++x) {
                this.m_38897_(new Slot(playerInventory, slotIndex++, 8 + x * 18, 140 + y * 18));
            }
        }
    }

    @Override
    public boolean m_6875_(@NotNull Player player) {
        return this.anky.m_6084_() && anky.m_20270_(player) <= 8.0F;
    }

    @Override
    public ItemStack m_7648_(
            @NotNull Player player,
            int slotId
    ) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotId);
        if (slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemStack = slotStack.m_41777_();
            // Menu indices below the container's size count as container slots, and everything
            // from there to the end of the slot list counts as player slots.
            int containerSize = this.container.m_6643_();
            if (slotId < containerSize) {
                // For example, with a chested container of 51, an item at index 3 goes to menu
                // indices 51–86, since the list holds 51 + 36 = 87 slots. Container items pass
                // true as the last argument of m_38903_, and player items pass false.
                if (!this.m_38903_(slotStack, containerSize, f_38839_.size(), true)) return ItemStack.f_41583_;
            } else if (!this.m_38903_(slotStack, 0, containerSize, false)) return ItemStack.f_41583_;
            // m_41619_ decides between clearing the slot and calling m_6654_; only one of the two
            // runs.
            if (slotStack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();

        }
        return itemStack;
    }

    public static IContainerFactory<AnkyMenu> create() {
        return (windowId, inv, data) -> {
            // The buffer must carry the size first and then the int given to m_6815_, because the
            // reads follow that order.
            int containerSize = data.readInt();
            // The result of m_6815_ is cast straight to Anky, so any other type there throws
            // ClassCastException.
            Anky anky = (Anky)inv.f_35978_.f_19853_.m_6815_(data.readInt());
            // The menu gets a fresh, empty SimpleContainer of the received size.
            return new AnkyMenu(windowId, inv, new SimpleContainer(containerSize), anky);
        };
    }

}
