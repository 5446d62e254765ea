// Stand-in for Minecraft's BlockTags (the host, not served here): one tag per field the mod names, read under minecraft:<field name>.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13029_ = create("f_13029_");
    public static final TagKey<Block> f_13030_ = create("f_13030_");
    public static final TagKey<Block> f_13031_ = create("f_13031_");
    public static final TagKey<Block> f_13032_ = create("f_13032_");
    public static final TagKey<Block> f_13035_ = create("f_13035_");
    public static final TagKey<Block> f_13038_ = create("f_13038_");
    public static final TagKey<Block> f_13039_ = create("f_13039_");
    public static final TagKey<Block> f_13040_ = create("f_13040_");
    public static final TagKey<Block> f_13045_ = create("f_13045_");
    public static final TagKey<Block> f_13049_ = create("f_13049_");
    public static final TagKey<Block> f_13055_ = create("f_13055_");
    public static final TagKey<Block> f_13061_ = create("f_13061_");
    public static final TagKey<Block> f_13073_ = create("f_13073_");
    public static final TagKey<Block> f_13089_ = create("f_13089_");
    public static final TagKey<Block> f_13090_ = create("f_13090_");
    public static final TagKey<Block> f_13091_ = create("f_13091_");
    public static final TagKey<Block> f_13092_ = create("f_13092_");
    public static final TagKey<Block> f_13093_ = create("f_13093_");
    public static final TagKey<Block> f_13095_ = create("f_13095_");
    public static final TagKey<Block> f_13096_ = create("f_13096_");
    public static final TagKey<Block> f_13097_ = create("f_13097_");
    public static final TagKey<Block> f_13098_ = create("f_13098_");
    public static final TagKey<Block> f_13101_ = create("f_13101_");
    public static final TagKey<Block> f_13103_ = create("f_13103_");
    public static final TagKey<Block> f_13104_ = create("f_13104_");
    public static final TagKey<Block> f_13106_ = create("f_13106_");
    public static final TagKey<Block> f_144274_ = create("f_144274_");

    private static TagKey<Block> create(String id) {
        return create(new ResourceLocation(id));
    }

    public static TagKey<Block> create(ResourceLocation location) {
        // The registry is named by the folder string TagLoader reads, where the game keys a tag by
        // the block registry's ResourceKey.
        return new TagKey<>("blocks", location);
    }
}
