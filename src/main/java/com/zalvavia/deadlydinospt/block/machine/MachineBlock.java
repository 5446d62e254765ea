package com.zalvavia.deadlydinospt.block.machine;

import com.zalvavia.deadlydinospt.block.entity.MachineBlockEntity;
import com.zalvavia.deadlydinospt.block.rot.StrongDecorRotator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * A machine: a rotating block whose block entity keeps the slots and values of its menu, which a
 * player opens by using the block.
 */
public class MachineBlock extends StrongDecorRotator implements EntityBlock {

    /** Builds the machine's server-side menu over its block entity's container and data. */
    public interface Menu {
        AbstractContainerMenu create(int containerId, Inventory inventory, Container container, ContainerData data);
    }

    public final int slots;
    public final int values;
    public final Menu menu;

    public MachineBlock(VoxelShape shape, int slots, int values, Menu menu) {
        super(shape, shape, shape, shape);
        this.slots = slots;
        this.values = values;
        this.menu = menu;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MachineBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The server opens the menu; the client's copy follows through the menu type's factory.
        // The menus' client constructors read no extra data, so none is written.
        if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof MachineBlockEntity machine) {
            NetworkHooks.openGui(serverPlayer, machine, buf -> {});
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
