/*
 * Generates block loot tables for the mod's data-generated blocks: each listed block is registered
 * through m_124288_, and every entry of the block register is reported as known.
 */
package com.zalvavia.deadlydinospt.datagen.biglooter;

import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;

import net.minecraft.data.loot.BlockLoot;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

public class DDPTBlockLootTables extends BlockLoot {
    /**
     * Ten blocks each go through m_124288_ once, and this list has to stay in step with the
     * entries getKnownBlocks returns.
     */
    protected void addTables() {

        this.m_124288_(DDPTBlocksDataGen.PARA_PLUSHY_1.get());
        this.m_124288_(DDPTBlocksDataGen.PARA_PLUSHY_2.get());

        this.m_124288_(DDPTBlocksDataGen.ACRO_PLUSHY_1.get());
        this.m_124288_(DDPTBlocksDataGen.ACRO_PLUSHY_2.get());

        this.m_124288_(DDPTBlocksDataGen.ACID_VAT.get());

        this.m_124288_(DDPTBlocksDataGen.DNA_EXTRACTOR.get());

        this.m_124288_(DDPTBlocksDataGen.EMBRYO_INITIATOR.get());
        this.m_124288_(DDPTBlocksDataGen.EMBRYO_INJECTOR.get());

        this.m_124288_(DDPTBlocksDataGen.ASTEROXYLON.get());
        this.m_124288_(DDPTBlocksDataGen.HORSETAIL.get());

    }

    /**
     * Maps the register's entries to their blocks with RegistryObject::get, which runs only as the
     * iterator is advanced.
     */
    protected Iterable<Block> getKnownBlocks() {
        return DDPTBlocksDataGen.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
