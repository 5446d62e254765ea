/*
 * Checks that a creature fed the last item of a stack still gets the food's effect. For an Acro
 * with raw small meat and an Anky with sweet berries, a tamed adult at 20 health must heal to 22,
 * and an untamed baby must grow by the food's worth. feed puts a single item in the player's main
 * hand, uses the creature with it and requires the hand to be empty afterward.
 */
package com.zalvavia.deadlydinospt.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;

class FeedingTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @Test
    void theLastFoodItemStillHealsTheTamedAndGrowsTheWildBaby() {
        // Raw small meat and sweet berries are both worth 2.
        assertLastItemFeeds(EntityTypes.ACRO_ENTITY.get(), DDPTItems.RAWSMALLMEAT.get());
        assertLastItemFeeds(EntityTypes.ANKY_ENTITY.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("sweet_berries")));
    }

    private void assertLastItemFeeds(EntityType<? extends TamableAnimal> type, Item food) {
        TamableAnimal tamed = Launcher.spawn(type, level, 0, 64, 0);
        tamed.m_21828_(player);
        tamed.m_21153_(20.0F);
        feed(tamed, food);
        // 20 plus the food's worth of 2.
        assertEquals(22.0F, tamed.m_21223_());
        // One feeding in three tames instead; a baby that isn't tamed grows by 2 * 20 ticks.
        boolean grew = false;
        // Up to ten fresh babies, since a feeding may tame instead of grow; the loop stops at the
        // first that grew.
        for (int i = 0; i < 10 && !grew; i++) {
            TamableAnimal baby = Launcher.spawn(type, level, 0, 64, 0);
            baby.m_6863_(true);
            feed(baby, food);
            // A baby starts at age -24000, so growing by 2 * 20 ticks gives -23960.
            grew = baby.m_146764_() == -24000 + 40;
        }
        assertTrue(grew);
    }

    private void feed(TamableAnimal creature, Item food) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(food));
        creature.m_6071_(player, InteractionHand.MAIN_HAND);
        // The one item must be used up whether the feeding healed, tamed or grew the creature.
        assertTrue(player.m_21205_().m_41619_());
    }
}
