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
        // Vanilla foods that the mod's food tags name (its code names no field for them), so the
        // herbivores' tags hold something to feed.
        register("carrot", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_())));
        register("sweet_berries", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
    }

    private static Item register(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
