/*
 * Registers the mod's items through one deferred register: three raw meats with food values, an
 * armor item, seven plain items, a soda, a trophy and two tools. Two private helpers cut the
 * repetition: meat builds a food item for FOOD_GROUP from nutrition and saturation, and simpleItem
 * builds a bare item for DDD_GROUP. Each entry's supplier runs only when Forge fills the item
 * registry, so no Item object exists while the class loads.
 */
package com.zalvavia.deadlydinospt.item;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;
import com.zalvavia.deadlydinospt.item.custom.BrushItem;
import com.zalvavia.deadlydinospt.item.custom.ChiselItem;
import com.zalvavia.deadlydinospt.item.custom.EocarchariaArmorItem;
import com.zalvavia.deadlydinospt.item.custom.SodaItem;
import com.zalvavia.deadlydinospt.item.custom.TrophyItem;
import com.zalvavia.deadlydinospt.item.util.DDPTItemGroup;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class DDPTItems {
    /**
     * ITEMS is declared first because the static fields below call register on it while the class
     * initializes; if it were moved lower, the meat and simpleItem calls would find it still null.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, DeadlyDinosPT.MOD_ID);

    // Raw meats; the carnivores heal and grow by their nutrition.
    public static final RegistryObject<Item> RAWSMALLMEAT = meat("rawsmallmeat", 2, 0.2f);
    /**
     * The three sizes step nutrition by 2 and saturation by 0.1: small is 2 and 0.2, medium 4 and
     * 0.3, large 6 and 0.4.
     */
    public static final RegistryObject<Item> RAWMEDIUMMEAT = meat("rawmediummeat", 4, 0.3f);
    public static final RegistryObject<Item> RAWLARGEMEAT = meat("rawlargemeat", 6, 0.4f);

    public static final RegistryObject<Item> EOCARCHARIA_ARMOR = ITEMS.register("eocarcharia_armor",
            () -> new EocarchariaArmorItem(new Item.Properties().m_41487_(1).m_41491_(DDPTItemGroup.DDD_GROUP)));

    // Machine ingredients and products.
    public static final RegistryObject<Item> ACID_BUCKET = simpleItem("acid_bucket");
    public static final RegistryObject<Item> PETRI_DISH = simpleItem("petri_dish");
    public static final RegistryObject<Item> DNA_PETRI_DISH = simpleItem("dna_petri_dish");
    public static final RegistryObject<Item> FOSSILIZED_SOFT_TISSUE = simpleItem("fossilized_soft_tissue");
    public static final RegistryObject<Item> TEST_TUBE = simpleItem("test_tube");
    public static final RegistryObject<Item> EMBRYO = simpleItem("embryo");

    // Found in abandoned mineshaft chests (AddDinoGiftBoxToMineshaft).
    public static final RegistryObject<Item> DINO_GIFT_BOX = simpleItem("dino_gift_box");

    /**
     * A MobEffectInstance takes an effect, a duration in ticks and an amplifier counted from 0.
     * The soda gives one effect for 200 ticks at the base level and another for 100 ticks one
     * level higher.
     */
    public static final RegistryObject<Item> DINO_SODA = ITEMS.register("dino_soda",
            () -> new SodaItem(new MobEffectInstance(MobEffects.f_19604_, 200, 0), new MobEffectInstance(MobEffects.f_19615_, 100, 1)));
    /**
     * The trophy's effect lasts 600 ticks with amplifier 1.
     */
    public static final RegistryObject<Item> DINO_TROPHY = ITEMS.register("dino_trophy",
            () -> new TrophyItem(new MobEffectInstance(MobEffects.f_19604_, 600, 1)));

    /**
     * The brush and the chisel pass the same IRON tier and the same two numbers to their
     * constructors and differ only in their class.
     */
    public static final RegistryObject<Item> BRUSH = ITEMS.register("brush",
            () -> new BrushItem(Tiers.IRON, 1, -2.8f, new Item.Properties().m_41491_(DDPTItemGroup.DDD_GROUP)));
    public static final RegistryObject<Item> CHISEL = ITEMS.register("chisel",
            () -> new ChiselItem(Tiers.IRON, 1, -2.8f, new Item.Properties().m_41491_(DDPTItemGroup.DDD_GROUP)));

    private static RegistryObject<Item> meat(String name, int nutrition, float saturation) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41491_(DDPTItemGroup.FOOD_GROUP)
                .m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38757_().m_38767_())));
    }

    private static RegistryObject<Item> simpleItem(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41491_(DDPTItemGroup.DDD_GROUP)));
    }
}
