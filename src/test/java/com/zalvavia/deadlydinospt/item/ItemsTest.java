/*
 * Exercises the mod's soda, trophy, brush and chisel items against a booted registry and a bare
 * ServerLevel. Each call to hold builds a new level and player, adds the player to the level and
 * puts the stack in the main hand, so the fields always belong to the latest call. The soda and
 * trophy tests then call m_7203_ on the item and tick the level so the use runs on. The tool test
 * needs no level: it compares tool actions and each tool's m_41691_ value on a fossil and a plushy
 * block state.
 */
package com.zalvavia.deadlydinospt.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvavia.deadlydinospt.block.DDPTBlocks;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.item.util.DDPTToolActions;
import com.zalvavia.deadlydinospt.util.config.DeadlyDinosPTCommonConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.launcher.Launcher;

class ItemsTest {
    /**
     * These are set by hold, not by a per-test setup, so a test that never calls hold, such as the
     * tool test, leaves both null.
     */
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    /**
     * A fresh level and player on each call keep effects and ticks from one test out of the next.
     */
    private ItemStack hold(ItemStack stack) {
        level = new ServerLevel();
        player = new ServerPlayer(level);
        level.m_7967_(player);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    @Test
    void drinkingASodaGivesItsEffectsAndUsesItUp() {
        ItemStack soda = hold(new ItemStack(DDPTItems.DINO_SODA.get(), 2));
        soda.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // 32 ticks of holding the use; the assertions below expect the drink to have finished
        // within them.
        for (int tick = 0; tick < 32; tick++) {
            level.tick();
        }

        // The stack was built with 2, and the check expects 1 back from m_41613_ on the held stack
        // after one drink.
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(1, player.m_21124_(MobEffects.f_19615_).m_19564_());
        assertTrue(player.m_21023_(MobEffects.f_19604_));

        // Once the first drink has run out, a second gives the full effects again.
        for (int tick = 0; tick < 300; tick++) {
            level.tick();
        }
        // After 300 more ticks f_19604_ must be gone, so the first drink's f_19604_ ends within
        // 332 ticks of the use starting.
        assertFalse(player.m_21023_(MobEffects.f_19604_));
        // The second use comes from the same stack, which now holds the last one.
        soda.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 32; tick++) {
            level.tick();
        }
        assertTrue(player.m_21023_(MobEffects.f_19604_));
    }

    @Test
    void aTrophyGivesFixedEffectsOnUseAndItsOwnPotionEffectsWhenFinished() {
        ItemStack trophy = hold(new ItemStack(DDPTItems.DINO_TROPHY.get()));
        // m_41776_ must equal the configured TROPHYITEM_DURABILITY, so the config value sets it,
        // not a fixed number.
        assertEquals(DeadlyDinosPTCommonConfig.TROPHYITEM_DURABILITY.get(), trophy.m_41776_());

        // Writes one custom effect into the stack's potion data: f_19615_ for 40 ticks at
        // amplifier 2, which only the finish step applies.
        PotionUtils.m_43552_(trophy, List.of(new MobEffectInstance(MobEffects.f_19615_, 40, 2)));
        trophy.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Starting the use alone moves m_41773_ to 2, before any tick.
        assertEquals(2, trophy.m_41773_());
        // At the start only f_19604_ is given; the potion data's f_19615_ stays absent until the
        // use finishes.
        assertEquals(1, player.m_21124_(MobEffects.f_19604_).m_19564_());
        assertFalse(player.m_21023_(MobEffects.f_19615_));

        // Holding the use to its end applies what the stack's own potion data holds, and keeps the stack.
        for (int tick = 0; tick < 32; tick++) {
            level.tick();
        }
        // The 2 read here is the amplifier written into the potion data above.
        assertEquals(2, player.m_21124_(MobEffects.f_19615_).m_19564_());
        // The hand still holds the trophy and m_41613_ stays 1, so finishing consumes nothing.
        assertEquals(trophy, player.m_21205_());
        assertEquals(1, trophy.m_41613_());

        // A use after the first effect has run out gives it in full again.
        for (int tick = 0; tick < 600; tick++) {
            level.tick();
        }
        // This use starts 632 ticks after the first one began, past the point where the test
        // expects f_19604_ to have expired.
        trophy.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        // m_19557_ reads 600 with no tick in between, which matches a full fresh application.
        assertEquals(600, player.m_21124_(MobEffects.f_19604_).m_19557_());

        List<Component> tooltip = new ArrayList<>();
        // m_7373_ fills the list passed in; the test expects exactly one line.
        trophy.m_41720_().m_7373_(trophy, level, tooltip, TooltipFlag.Default.NORMAL);
        // The one expected line is the f_19604_ name from m_19482_ followed by " Level 2"; the
        // f_19615_ entry from the potion data does not appear.
        assertEquals(List.of(MobEffects.f_19604_.m_19482_().getString() + " Level 2"), tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void theBrushAndTheChiselAnswerToolActionsAndMineTheirTags() {
        ItemStack brush = new ItemStack(DDPTItems.BRUSH.get());
        ItemStack chisel = new ItemStack(DDPTItems.CHISEL.get());
        // The fossil is the block both tools should speed up; the plushy is the control.
        BlockState fossil = DDPTBlocks.ACROCANTHOSAURUS_FOSSIL.get().m_49966_();
        BlockState plushy = DDPTBlocksDataGen.PARA_PLUSHY_1.get().m_49966_();

        // Of the two actions checked, each tool reports its own and not the other's.
        assertTrue(brush.canPerformAction(DDPTToolActions.BRUSH_DIG));
        assertFalse(brush.canPerformAction(ToolActions.PICKAXE_DIG));
        assertTrue(chisel.canPerformAction(ToolActions.PICKAXE_DIG));
        assertFalse(chisel.canPerformAction(DDPTToolActions.BRUSH_DIG));

        // Both tools give more than 1.0 from m_41691_ on the fossil and exactly 1.0 on the plushy.
        assertTrue(brush.m_41691_(fossil) > 1.0F);
        assertTrue(chisel.m_41691_(fossil) > 1.0F);
        assertEquals(1.0F, brush.m_41691_(plushy));
        assertEquals(1.0F, chisel.m_41691_(plushy));
    }
}
