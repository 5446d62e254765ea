/*
 * Adds one extra item stack to loot that is already being generated. Forge runs doApply only after
 * the conditions given to the constructor pass. doApply rolls a random float and sometimes appends
 * a single stack of the configured item. The nested Serializer builds the modifier from a JSON
 * object's "addition" id and turns it back into JSON. That JSON pairs the conditions with the same
 * key.
 */
package com.zalvavia.deadlydinospt.event.loot;

import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class AddDinoGiftBoxToMineshaft extends LootModifier {

    /**
     * The item to append, resolved from the registry when the serializer reads the modifier.
     */
    private final Item addition;

    protected AddDinoGiftBoxToMineshaft(LootItemCondition[] conditionsIn, Item addition) {
        super(conditionsIn);
        this.addition = addition;
    }

    @Nonnull
    @Override
    protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {

        float chance = 0.8F;

        // The item is added only when the roll is above 0.8. Since nextFloat is in [0, 1), that
        // happens about 20% of the time. For example, a roll of 0.85 adds the item and a roll of
        // 0.5 does not.
        if(context.m_78933_().nextFloat() > chance) {
            generatedLoot.add(new ItemStack(addition, 1));
        }

        return generatedLoot;
    }

    public static class Serializer extends GlobalLootModifierSerializer<AddDinoGiftBoxToMineshaft> {
        @Override
        public AddDinoGiftBoxToMineshaft read(ResourceLocation name, JsonObject object, LootItemCondition[] conditionsIn) {
            // The "addition" string is parsed as a resource location and looked up in the item
            // registry. The conditions have already been parsed and are passed straight through.
            Item addition = ForgeRegistries.ITEMS.getValue(new ResourceLocation(GsonHelper.m_13906_(object, "addition")));
            return new AddDinoGiftBoxToMineshaft(conditionsIn, addition);
        }

        @Override
        public JsonObject write(AddDinoGiftBoxToMineshaft instance) {
            // The condition array is written first, then the item's registry key is added under
            // the same "addition" key that read expects.
            JsonObject json = this.makeConditions(instance.conditions);
            json.addProperty("addition", ForgeRegistries.ITEMS.getKey(instance.addition).toString());
            return json;
        }
    }
}
