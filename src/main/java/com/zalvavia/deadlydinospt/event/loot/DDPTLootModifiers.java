/*
 * Creates a deferred register for global loot modifier serializers and adds one entry to it, keyed
 * add_dino_gift_box_to_mineshaft, whose supplier builds an AddDinoGiftBoxToMineshaft.Serializer.
 */
package com.zalvavia.deadlydinospt.event.loot;

import com.zalvavia.deadlydinospt.DeadlyDinosPT;

import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Serializers of the mod's global loot modifiers; data/forge/loot_modifiers/global_loot_modifiers.json
 * names the modifiers built with them.
 */
public class DDPTLootModifiers {
    /**
     * A DeferredRegister only adds its entries once it is registered with the mod event bus; this
     * class does not do that itself.
     */
    public static final DeferredRegister<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.LOOT_MODIFIER_SERIALIZERS, DeadlyDinosPT.MOD_ID);

    public static final RegistryObject<AddDinoGiftBoxToMineshaft.Serializer> ADD_DINO_GIFT_BOX_TO_MINESHAFT =
            LOOT_MODIFIER_SERIALIZERS.register("add_dino_gift_box_to_mineshaft", AddDinoGiftBoxToMineshaft.Serializer::new);
}
