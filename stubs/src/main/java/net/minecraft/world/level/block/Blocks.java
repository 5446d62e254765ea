// Stand-in for Minecraft's Blocks (the host, not served here): one distinct object per field the mod names, registered under minecraft:<field name> unless the mod makes the vanilla id plain.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** The host's water, which marine creatures live in. */
    public static final Block f_49990_ = register("water", BlockBehaviour.Properties.m_60939_(Material.f_76296_).m_60910_());
    public static final Block f_50016_ = register("air", BlockBehaviour.Properties.m_60939_(Material.f_76296_).m_60910_());
    public static final Block f_50037_ = register("f_50037_");
    public static final Block f_50038_ = register("f_50038_");
    public static final Block f_50069_ = register("f_50069_");
    public static final Block f_50093_ = register("f_50093_");
    public static final Block f_50133_ = register("f_50133_");
    public static final Block f_50185_ = register("f_50185_");
    public static final Block f_50186_ = register("f_50186_");
    public static final Block f_50196_ = register("f_50196_");
    public static final Block f_50303_ = register("f_50303_");
    public static final Block f_50304_ = register("f_50304_");
    public static final Block f_50305_ = register("f_50305_");
    public static final Block f_50306_ = register("f_50306_");
    public static final Block f_50307_ = register("f_50307_");
    public static final Block f_50335_ = register("f_50335_");
    public static final Block f_50361_ = register("f_50361_");
    public static final Block f_50362_ = register("f_50362_");
    public static final Block f_50363_ = register("f_50363_");
    public static final Block f_50364_ = register("f_50364_");
    public static final Block f_50365_ = register("f_50365_");
    public static final Block f_50366_ = register("f_50366_");
    public static final Block f_50367_ = register("f_50367_");
    public static final Block f_50368_ = register("f_50368_");
    public static final Block f_50369_ = register("f_50369_");
    public static final Block f_50370_ = register("f_50370_");
    public static final Block f_50371_ = register("f_50371_");
    public static final Block f_50087_ = register("f_50087_");
    public static final Block f_50618_ = register("f_50618_");
    public static final Block f_50091_ = register("f_50091_");
    public static final Block f_50094_ = register("f_50094_");

    static {
        // Vanilla blocks that the mod's block tags name (its code names no field for them).
        for (String id : new String[]{"stone", "sand", "gravel", "dirt", "clay"}) {
            register(id);
        }
    }

    private static Block register(String id) {
        // Every other block here gets one material, hardness 1.5 and blast resistance 6, whatever
        // the game gives it; sand, for one, has hardness 0.5 there.
        return register(id, BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    }

    private static Block register(String id, BlockBehaviour.Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }
}
