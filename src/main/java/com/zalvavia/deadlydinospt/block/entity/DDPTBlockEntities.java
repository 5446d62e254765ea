/*
 * Registers the single block entity type, "machine", which builds MachineBlockEntity for the four
 * machine blocks of DDPTBlocksDataGen. The blocks are looked up inside the supplier, so they must
 * already be registered when this register fills.
 */
package com.zalvavia.deadlydinospt.block.entity;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DDPTBlockEntities {
    /**
     * Under the mod id, the type's id becomes deadlydinospt:machine.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, DeadlyDinosPT.MOD_ID);

    // One type serves the four machines; each block entity learns its sizes and menu from its block.
    public static final RegistryObject<BlockEntityType<MachineBlockEntity>> MACHINE = BLOCK_ENTITIES.register("machine",
            () -> BlockEntityType.Builder.m_155273_(MachineBlockEntity::new, DDPTBlocksDataGen.ACID_VAT.get(),
                    DDPTBlocksDataGen.DNA_EXTRACTOR.get(), DDPTBlocksDataGen.EMBRYO_INITIATOR.get(),
                    DDPTBlocksDataGen.EMBRYO_INJECTOR.get()).m_58966_(null));
}
