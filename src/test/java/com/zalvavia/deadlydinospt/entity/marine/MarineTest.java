/*
 * Runs the marine creatures through the same kind of booted launcher world: natural spawns,
 * hunting and following, breeding, the Basilo's chest and menu, saving, drops, animation
 * controllers and render scale. The spawn helper sets a water block at the spawn point first, so
 * every creature spawned through it starts in water at y 64. The shared ServerPlayer is created
 * with the level but is added to it only by the Ichthyo check; the Basilo menu tests use it
 * without adding it. Each test builds its own level and player through the default per-method
 * lifecycle.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalvavia.deadlydinospt.client.menu.BasiloMenu;
import com.zalvavia.deadlydinospt.client.menu.BasiloScreen;
import com.zalvavia.deadlydinospt.client.model.HeliModel;
import com.zalvavia.deadlydinospt.client.model.IchthyoModel;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;
import software.bernie.geckolib3.util.GeckoLibUtil;

class MarineTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    private <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, double x, double z) {
        // The water block is placed before spawning so the creature's first tick already finds it
        // in water.
        level.m_46597_(new BlockPos(x, 64, z), Blocks.f_49990_.m_49966_());
        return Launcher.spawn(type.get(), level, x, 64, z);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    @Test
    void theLauncherSpawnsEveryMarineCreatureInWaterWithAVariantAttributesAndGoals() {
        // Natural spawns from a 20-step world run; only WaterDino instances are kept.
        List<WaterDino> marine = Launcher.runWorld(20).getEntities().stream().filter(e -> e instanceof WaterDino).map(e -> (WaterDino) e).toList();
        assertEquals(11, marine.size());
        for (WaterDino dino : marine) {
            // Each must pass m_20069_, m_6040_ and m_6084_, with the type as the failure message.
            assertTrue(dino.m_20069_() && dino.m_6040_() && dino.m_6084_(), dino.m_6095_().toString());
            assertFalse(dino.f_21345_.m_25386_().isEmpty());
        }
        // Casts by position, so the first two entries must be a Heli and an Ichthyo in that order.
        Heli heli = (Heli) marine.get(0);
        // The variant must be a valid index into the model's Variant enum.
        assertTrue(heli.getVariant() >= 0 && heli.getVariant() < HeliModel.Variant.values().length);
        assertEquals(150.0F, heli.m_21233_());
        Ichthyo ichthyo = (Ichthyo) marine.get(1);
        assertTrue(ichthyo.getVariant() >= 0 && ichthyo.getVariant() < IchthyoModel.Variant.values().length);
    }

    @Test
    void mosaAndItsKindHuntWhatTheirPredicatesAcceptAndIchthyoSwimsWithAPlayerInTheWater() {
        Mosa mosa = spawn(EntityTypes.MOSA_ENTITY, 0, 0);
        Mosa otherMosa = spawn(EntityTypes.MOSA_ENTITY, 2, 0);
        // Prey too big for the two to kill before both have found it.
        Leed leed = spawn(EntityTypes.LEED_ENTITY, 5, 0);
        // Up to 200 ticks until a target is chosen; each tick also checks that the other Mosa
        // never becomes the target.
        for (int i = 0; i < 200 && mosa.m_5448_() == null; i++) {
            level.tick();
            assertNotEquals(otherMosa, mosa.m_5448_());
        }
        assertSame(leed, mosa.m_5448_());
        Dunkleo dunkleo = spawn(EntityTypes.DUNKLEO_ENTITY, 0, 9);
        // The static selector accepts both Leed and Mosa but rejects another Dunkleo.
        assertTrue(Dunkleo.PREY_SELECTOR.test(leed) && Dunkleo.PREY_SELECTOR.test(mosa));
        assertFalse(Dunkleo.PREY_SELECTOR.test(dunkleo));

        // Far from the hunters: a player on land is left alone, one in the water is swum with.
        Ichthyo ichthyo = spawn(EntityTypes.ICHTHYO_ENTITY, 1000, 0);
        player.m_6034_(1003.5, 64, 0.5);
        level.m_7967_(player);
        ticks(5);
        // The player stands on land, so after 5 ticks the path destination must not be the
        // player's position.
        assertNotEquals(player.m_20182_(), ichthyo.m_21573_().getDestination());
        level.m_46597_(player.m_142538_(), Blocks.f_49990_.m_49966_());
        ticks(1);
        // After water is placed at the player's block, a single tick must be enough to set the
        // destination to the player's position.
        assertEquals(player.m_20182_(), ichthyo.m_21573_().getDestination());
    }

    @Test
    void twoAdultsThatCanMateBreedOneOfTheirTypeAndAMixedPairDoesNot() {
        // A same-type pair at 0 and 2, and a mixed Gar-Argan pair 100 blocks away.
        spawn(EntityTypes.STETH_ENTITY, 0, 0);
        spawn(EntityTypes.STETH_ENTITY, 2, 0);
        spawn(EntityTypes.GAR_ENTITY, 100, 0);
        spawn(EntityTypes.ARGAN_ENTITY, 102, 0);
        ticks(20);
        List<Entity> babies = level.getEntities().stream().filter(e -> e instanceof WaterDino dino && dino.m_6162_()).toList();
        // After 20 ticks exactly one baby WaterDino exists, and it is a Steth.
        assertEquals(1, babies.size());
        assertSame(EntityTypes.STETH_ENTITY.get(), babies.get(0).m_6095_());
    }

    @Test
    void aBasiloTakesAChestAndASneakingUseOpensItsMenuOnBothSides() {
        Basilo basilo = spawn(EntityTypes.BASILO_ENTITY, 0, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42009_));
        basilo.m_6071_(player, InteractionHand.MAIN_HAND);
        // The chest is used up from the main hand.
        assertTrue(basilo.isChested() && player.m_21205_().m_41619_());

        Minecraft client = Minecraft.m_91087_();
        client.f_91073_.m_7967_(basilo);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(DDPTItems.PETRI_DISH.get(), 5));
        player.m_20260_(true);
        basilo.m_6071_(player, InteractionHand.MAIN_HAND);
        // The client's menu must refer to the same Basilo object as the server.
        assertTrue(client.f_91074_.f_36096_ instanceof BasiloMenu clientMenu && clientMenu.basilo == basilo);
        BasiloScreen screen = (BasiloScreen) client.f_91080_;
        screen.m_6305_(new PoseStack(), 0, 0, 0.0F);
        // The Basilo's chested screen draws the same background texture as the Trike's.
        assertEquals(new ResourceLocation("deadlydinospt", "textures/gui/grypo_chested_gui.png"), screen.blits.get(0).texture());

        // Shift-click sends the held dishes (menu slot 51, after the creature's) past the saddle slot into the chest.
        ((BasiloMenu) player.f_36096_).m_150399_(51, 0, ClickType.QUICK_MOVE, player);
        assertEquals(5, basilo.inventory.m_8020_(1).m_41613_());
    }

    @Test
    void saveAndLoadKeepTheVariantAndBasilosChestAndItems() {
        Heli heli = spawn(EntityTypes.HELI_ENTITY, 0, 0);
        // Variant 2 must come back after the m_20240_ and m_20258_ round trip.
        heli.setVariant(2);
        Heli loadedHeli = EntityTypes.HELI_ENTITY.get().m_20615_(level);
        loadedHeli.m_20258_(heli.m_20240_(new CompoundTag()));
        assertEquals(2, loadedHeli.getVariant());

        Basilo basilo = spawn(EntityTypes.BASILO_ENTITY, 0, 0);
        // equipChest with null adds the chest without a player.
        basilo.equipChest(null);
        // Slot 50 is the last chest slot.
        basilo.inventory.m_6836_(50, new ItemStack(Items.f_42009_, 3));
        Basilo loaded = EntityTypes.BASILO_ENTITY.get().m_20615_(level);
        loaded.m_20258_(basilo.m_20240_(new CompoundTag()));
        assertTrue(loaded.isChested());
        assertEquals(3, loaded.inventory.m_8020_(50).m_41613_());
    }

    @Test
    void aBasiloThatDiesDropsItsChestAndWhatItHeld() {
        Basilo basilo = spawn(EntityTypes.BASILO_ENTITY, 0, 0);
        basilo.equipChest(null);
        basilo.inventory.m_6836_(50, new ItemStack(DDPTItems.PETRI_DISH.get(), 3));
        // 1000 damage kills it, and the drops are read right after, without a tick.
        basilo.m_6469_(DamageSource.f_19318_, 1000.0F);
        List<ItemStack> drops = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
        // Both the chest itself and the whole stack of 3 dishes must be among the dropped item
        // entities.
        assertTrue(drops.stream().anyMatch(stack -> stack.m_150930_(Items.f_42009_)));
        assertTrue(drops.stream().anyMatch(stack -> stack.m_150930_(DDPTItems.PETRI_DISH.get()) && stack.m_41613_() == 3));
    }

    @Test
    void theControllersPickSwimmingIdleAndBiteClips() {
        Mosa mosa = spawn(EntityTypes.MOSA_ENTITY, 0, 0);
        // The same controller object is read again after each tick, so the assertions follow its
        // state changes.
        AnimationController<?> movement = GeckoLibUtil.tickAnimations(mosa).getAnimationControllers().get("controller");
        assertEquals("idle", movement.getCurrentAnimation());
        mosa.m_20334_(0.2D, 0.0D, 0.0D);
        GeckoLibUtil.tickAnimations(mosa);
        // Horizontal motion of 0.2 gives swim, and the m_21561_ flag then gives swimfast.
        assertEquals("swim", movement.getCurrentAnimation());
        mosa.m_21561_(true);
        GeckoLibUtil.tickAnimations(mosa);
        assertEquals("swimfast", movement.getCurrentAnimation());

        mosa.f_20911_ = true;
        AnimationController<?> bite = GeckoLibUtil.tickAnimations(mosa).getAnimationControllers().get("attackController");
        assertEquals("bite", bite.getCurrentAnimation());
        // After one more tick the bite clip has played once and the controller must be Stopped.
        GeckoLibUtil.tickAnimations(mosa);
        assertEquals(AnimationState.Stopped, bite.getAnimationState());

        Argan argan = spawn(EntityTypes.ARGAN_ENTITY, 0, 0);
        // Motion set through m_20256_ instead of m_20334_ must also give swim.
        argan.m_20256_(new Vec3(0.2D, 0.0D, 0.0D));
        assertEquals("swim", GeckoLibUtil.tickAnimations(argan).getAnimationControllers().get("controller").getCurrentAnimation());
    }

    @Test
    void everyMarineCreatureRendersWithItsFilesAndBabiesAreDrawnAtTheirScale() {
        for (RegistryObject<EntityType<?>> type : EntityTypes.ENTITY_TYPES.getEntries()) {
            // Only types in the WATER_CREATURE category are checked, each created fresh as an
            // adult through m_20615_.
            if (type.get().m_20674_() == MobCategory.WATER_CREATURE) {
                assertEquals(1.0F, render(type.get(), type.get().m_20615_(level)), type.getId().toString());
            }
        }
        Mosa baby = spawn(EntityTypes.MOSA_ENTITY, 0, 0);
        // A baby Mosa must render at 0.5, half the adult scale.
        baby.m_6863_(true);
        assertEquals(0.5F, render(EntityTypes.MOSA_ENTITY.get(), baby));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static float render(EntityType type, Entity creature) {
        PoseStack poseStack = new PoseStack();
        ((GeoEntityRenderer) EntityRenderers.create(type, new EntityRendererProvider.Context())).render(creature, 0.0F, 0.0F, poseStack, null, 0);
        // The x scale left on the pose stack is the scale the renderer applied.
        return poseStack.scaleX();
    }
}
