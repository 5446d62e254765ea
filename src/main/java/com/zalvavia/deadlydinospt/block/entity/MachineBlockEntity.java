/*
 * Gives each machine block its storage. The constructor sizes a container and a data array from
 * the MachineBlock it sits in and hands both to that block's Menu factory whenever a menu opens.
 * Save and load write and read them under "Items" and "Data<i>" keys. Because the menu works on
 * these very objects, slot changes made in it reach the container's listener and mark the entity
 * for saving.
 */
package com.zalvavia.deadlydinospt.block.entity;

import com.zalvavia.deadlydinospt.block.machine.MachineBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds and saves what a machine's menu shows: its slots and its data values, sized by its block.
 * Nothing in the code says what the machines make, so nothing here processes them.
 */
public class MachineBlockEntity extends BlockEntity implements MenuProvider {
    public final SimpleContainer container;
    public final SimpleContainerData data;

    public MachineBlockEntity(BlockPos pos, BlockState state) {
        super(DDPTBlockEntities.MACHINE.get(), pos, state);
        // The cast holds because the MACHINE type lists only the four blocks built by
        // DDPTBlocksDataGen.machine, and all of them are MachineBlocks.
        MachineBlock machine = (MachineBlock) state.m_60734_();
        this.container = new SimpleContainer(machine.slots);
        this.data = new SimpleContainerData(machine.values);
        // A changed slot marks the block entity to be saved.
        this.container.m_19164_(changed -> this.m_6596_());
    }

    @Override
    public Component m_5446_() {
        ResourceLocation id = this.m_58900_().m_60734_().getRegistryName();
        // For the acid vat, whose id is deadlydinospt:acid_vat, this gives the key
        // block.deadlydinospt.acid_vat.
        return new TranslatableComponent("block." + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return ((MachineBlock) this.m_58900_().m_60734_()).menu.create(containerId, inventory, this.container, this.data);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Each stack keeps its slot index, so empty slots in between stay empty on load.
        ListTag items = new ListTag();
        for (int i = 0; i < this.container.m_6643_(); i++) {
            if (this.container.m_8020_(i).m_41619_()) continue;
            CompoundTag item = this.container.m_8020_(i).m_41739_(new CompoundTag());
            // A byte holds indices up to 127, and the largest machine here has 6 slots.
            item.m_128344_("Slot", (byte) i);
            items.add(item);
        }
        tag.m_128365_("Items", items);
        for (int i = 0; i < this.data.m_6499_(); i++) {
            // For the acid vat, its two values land under Data0 and Data1 as ints.
            tag.m_128405_("Data" + i, this.data.m_6413_(i));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ListTag items = tag.m_128437_("Items", Tag.TAG_COMPOUND);
        // Only non-empty stacks were saved, so slots missing from the list are not touched here.
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            this.container.m_6836_(item.m_128445_("Slot"), ItemStack.m_41712_(item));
        }
        for (int i = 0; i < this.data.m_6499_(); i++) {
            // The loop follows the current data size, so saved keys past it are ignored.
            this.data.m_8050_(i, tag.m_128451_("Data" + i));
        }
    }
}
