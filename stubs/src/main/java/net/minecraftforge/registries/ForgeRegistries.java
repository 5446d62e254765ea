// Stand-in for Forge's ForgeRegistries (the host, not served here): the registries the mod fills or reads.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Each registry here starts empty and is never frozen, unlike Forge's, which hold the vanilla
 * entries and refuse new ones once registration is over.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITIES = create("entity_type");
    public static final IForgeRegistry<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS = create("forge:loot_modifier_serializers");
    public static final IForgeRegistry<MenuType<?>> CONTAINERS = create("menu");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITIES = create("block_entity_type");

    private static <T> IForgeRegistry<T> create(String name) {
        return new ForgeRegistry<>(new ResourceLocation(name));
    }

    /** Every registry, in the order the host fires their registry events. */
    public static IForgeRegistry<?>[] all() {
        return new IForgeRegistry<?>[]{BLOCKS, ITEMS, MOB_EFFECTS, SOUND_EVENTS, ENCHANTMENTS, ENTITIES,
                LOOT_MODIFIER_SERIALIZERS, CONTAINERS, BLOCK_ENTITIES};
    }
}
