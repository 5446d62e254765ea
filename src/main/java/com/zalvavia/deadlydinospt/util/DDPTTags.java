/*
 * Creates tag keys in the mod's namespace, two for blocks and six for items, each through a small
 * private helper that puts MOD_ID in front of the bare name.
 */
package com.zalvavia.deadlydinospt.util;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class DDPTTags {
    public static class Blocks {
        public static final TagKey<Block> CHISELABLE = tag("chiselable");
        public static final TagKey<Block> BRUSHABLE = tag("brushable");

        /**
         * Only the key is made here; which blocks belong to a tag comes from tag data loaded by
         * the game, so a tag with no data simply matches nothing.
         */
        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation(DeadlyDinosPT.MOD_ID, name));
        }
    }

    public static class Items {
        public static final TagKey<Item> MEATS = tag("meats");
        public static final TagKey<Item> VEGETABLES = tag("vegetables");
        public static final TagKey<Item> HERBI_FOOD = tag("herbi_food");
        public static final TagKey<Item> RAW_DINO_MEATS = tag("raw_dino_meats");
        public static final TagKey<Item> FISH = tag("fish");
        public static final TagKey<Item> DINO_BONES = tag("dino_bones");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation(DeadlyDinosPT.MOD_ID, name));
        }
    }
}
