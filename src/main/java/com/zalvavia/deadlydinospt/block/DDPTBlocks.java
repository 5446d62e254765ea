/*
 * Holds one of the mod's two block registers, with the acrocanthosaurus fossil in a chiselable
 * form and a plain chiseled form that share the same properties. It also supplies registerBlock,
 * which DDPTBlocksDataGen imports statically, so each block routed through it gets a matching
 * block item under the same name.
 */
package com.zalvavia.deadlydinospt.block;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.block.fossil.ChiselableAcroFossil;
import com.zalvavia.deadlydinospt.item.DDPTItems;
import com.zalvavia.deadlydinospt.item.util.DDPTItemGroup;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DDPTBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, DeadlyDinosPT.MOD_ID);

    public static final RegistryObject<Block> ACROCANTHOSAURUS_FOSSIL = registerBlock(BLOCKS, "acrocanthosaurus_fossil",
            () -> new ChiselableAcroFossil(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3.0f, 6.0f).m_60999_()));
    public static final RegistryObject<Block> CHISELED_ACROCANTHOSAURUS_FOSSIL = registerBlock(BLOCKS, "chiseled_acrocanthosaurus_fossil",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3.0f, 6.0f).m_60999_()));

    /** Registers the block and a block item for it, so it can be placed. */
    public static <T extends Block> RegistryObject<T> registerBlock(DeferredRegister<Block> register, String name, Supplier<T> block) {
        RegistryObject<T> registered = register.register(name, block);
        // The item's supplier calls registered.get() only when the item register fills, because
        // the block itself is built only when its own register fills. Every such item carries
        // DDPTItemGroup.DDD_GROUP in its properties.
        DDPTItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties().m_41491_(DDPTItemGroup.DDD_GROUP)));
        return registered;
    }
}
