// Stand-in for Minecraft's Items (the host, not served here): one distinct object per field the mod names, registered under minecraft:<field name> unless the mod makes the vanilla id plain.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42009_ = register("chest");
    public static final Item f_42279_ = register("f_42279_");
    public static final Item f_42402_ = register("f_42402_");
    public static final Item f_42405_ = register("f_42405_");
    public static final Item f_42450_ = register("saddle", new SaddleItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42485_ = register("f_42485_");
    public static final Item f_42521_ = register("f_42521_");
    public static final Item f_42579_ = register("f_42579_");
    public static final Item f_42581_ = register("f_42581_");
    public static final Item f_42619_ = register("f_42619_");
    public static final Item f_42620_ = register("f_42620_");
    public static final Item f_42658_ = register("f_42658_");
    public static final Item f_42732_ = register("f_42732_");

    static {
        // Vanilla items that the mod's tags name (its code names no field for them), so the tags
        // hold what they hold in the game: the foods with their food values.
        food("carrot", 3, 0.6F);
        food("sweet_berries", 2, 0.1F);
        food("potato", 1, 0.3F);
        food("beetroot", 1, 0.6F);
        food("apple", 4, 0.3F);
        food("melon_slice", 2, 0.3F);
        food("cod", 2, 0.1F);
        food("salmon", 2, 0.1F);
        food("tropical_fish", 1, 0.1F);
        food("pufferfish", 1, 0.1F);
        food("beef", 3, 0.3F);
        food("porkchop", 3, 0.3F);
        food("chicken", 2, 0.3F);
        food("mutton", 2, 0.3F);
        food("rabbit", 3, 0.3F);
        for (String id : new String[]{"wheat", "bone", "bone_block", "hay_block"}) {
            register(id);
        }
    }

    private static void food(String id, int nutrition, float saturation) {
        register(id, new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_())));
    }

    private static Item register(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
