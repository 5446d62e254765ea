/*
 * Registers a second set of blocks in its own block register under the same mod id: four plushies,
 * four machines and two plants, each routed through DDPTBlocks.registerBlock so it also gets a
 * block item. Three helpers build them. Plushies become DecorRotator with two alternating shapes,
 * and machines become MachineBlock with a full box, slot and data counts and the constructor of
 * their menu. Plants become NoColDecorRotator with one shape. The shapes are static, and all
 * blocks of a kind share them.
 */
package com.zalvavia.deadlydinospt.block;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.block.machine.MachineBlock;
import com.zalvavia.deadlydinospt.block.rot.DecorRotator;
import com.zalvavia.deadlydinospt.block.rot.NoColDecorRotator;
import com.zalvavia.deadlydinospt.client.menu.AcidVatMenu;
import com.zalvavia.deadlydinospt.client.menu.DNAExtractorMenu;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInitiatorMenu;
import com.zalvavia.deadlydinospt.client.menu.EmbryoInjectorMenu;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import static com.zalvavia.deadlydinospt.block.DDPTBlocks.registerBlock;

/**
 * Blocks whose loot tables the data run generates.
 */
public class DDPTBlocksDataGen {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, DeadlyDinosPT.MOD_ID);

    // Long side across the facing: north and south share one box, east and west the turned one.
    private static final VoxelShape PLUSHY_NS = Block.m_49796_(3, 0, 5, 13, 12, 11);
    /**
     * Same numbers as PLUSHY_NS, with the first and third of each corner swapped: 3 and 5, 13 and
     * 11.
     */
    private static final VoxelShape PLUSHY_EW = Block.m_49796_(5, 0, 3, 11, 12, 13);
    private static final VoxelShape MACHINE = Block.m_49796_(0, 0, 0, 16, 16, 16);
    private static final VoxelShape PLANT = Block.m_49796_(2, 0, 2, 14, 14, 14);

    public static final RegistryObject<Block> PARA_PLUSHY_1 = plushy("para_plushy_1");
    public static final RegistryObject<Block> PARA_PLUSHY_2 = plushy("para_plushy_2");
    public static final RegistryObject<Block> ACRO_PLUSHY_1 = plushy("acro_plushy_1");
    public static final RegistryObject<Block> ACRO_PLUSHY_2 = plushy("acro_plushy_2");

    /**
     * The counts size each machine's container and data. For example, the acid vat gets 4 slots
     * and 2 values, saved as Data0 and Data1, and the embryo initiator has the most slots, 6.
     */
    public static final RegistryObject<Block> ACID_VAT = machine("acid_vat", 4, 2, AcidVatMenu::new);
    public static final RegistryObject<Block> DNA_EXTRACTOR = machine("dna_extractor", 3, 1, DNAExtractorMenu::new);
    public static final RegistryObject<Block> EMBRYO_INITIATOR = machine("embryo_initiator", 6, 1, EmbryoInitiatorMenu::new);
    public static final RegistryObject<Block> EMBRYO_INJECTOR = machine("embryo_injector", 3, 1, EmbryoInjectorMenu::new);

    public static final RegistryObject<Block> ASTEROXYLON = plant("asteroxylon");
    public static final RegistryObject<Block> HORSETAIL = plant("horsetail");

    private static RegistryObject<Block> plushy(String name) {
        return registerBlock(BLOCKS, name, () -> new DecorRotator(PLUSHY_NS, PLUSHY_EW, PLUSHY_NS, PLUSHY_EW));
    }

    // Slots and data values are sized as each menu's client constructor sizes them.
    private static RegistryObject<Block> machine(String name, int slots, int values, MachineBlock.Menu menu) {
        return registerBlock(BLOCKS, name, () -> new MachineBlock(MACHINE, slots, values, menu));
    }

    private static RegistryObject<Block> plant(String name) {
        // Passing one shape four times keeps the outline the same whichever way the plant is
        // turned.
        return registerBlock(BLOCKS, name, () -> new NoColDecorRotator(PLANT, PLANT, PLANT, PLANT));
    }
}
