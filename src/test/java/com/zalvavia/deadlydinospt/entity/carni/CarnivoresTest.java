/*
 * Exercises the carnivore creatures in one booted server level and on the client side: spawning
 * sets a variant, health and goals; wild hunting, target choice and block breaking; meat that
 * tames, grows, heals and breeds; saddling, riding, steering and dismounting an Allo; the
 * Eocarchar's chest, armor, menu, saves and death drops; the animation controllers; and rendering
 * of every carnivore type. Helpers spawn at height 64, tame to the shared player, put a stack in
 * the player's main hand and advance the level tick by tick. Tests that need the player as an
 * entity in the level add it themselves, and each test gets fresh fields.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalvavia.deadlydinospt.client.menu.EocarcharMenu;
import com.zalvavia.deadlydinospt.client.menu.EocarcharScreen;
import com.zalvavia.deadlydinospt.client.model.AcroModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.item.DDPTItems;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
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
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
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

class CarnivoresTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    private <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, double x, double z) {
        // Every spawn is at y 64; only x and z vary between scenes.
        return Launcher.spawn(type.get(), level, x, 64, z);
    }

    private <T extends TamableAnimal> T tamed(RegistryObject<EntityType<T>> type) {
        T creature = spawn(type, 0, 0);
        // Tamed to the shared player, the owner that later assertions and sneaking hits rely on.
        creature.m_21828_(player);
        return creature;
    }

    private void hold(Item item, int count) {
        // Replaces whatever the main hand held with a new stack of count items.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    @Test
    void aSpawnedCarnivorePicksAVariantAndGetsItsAttributesAndGoals() {
        // The player joins the level before the Acro spawns.
        level.m_7967_(player);
        Acro acro = spawn(EntityTypes.ACRO_ENTITY, 0, 0);

        // The variant must be a valid index into AcroModel.Variant.
        assertTrue(acro.getVariant() >= 0 && acro.getVariant() < AcroModel.Variant.values().length);
        // Both maximum and current health are 80 at spawn.
        assertEquals(80.0F, acro.m_21233_());
        assertEquals(80.0F, acro.m_21223_());
        // One list of goals must contain a DinoMeleeGoal and the other must hold at least one
        // goal.
        assertTrue(acro.f_21345_.m_25386_().stream().anyMatch(goal -> goal.m_26015_() instanceof DinoMeleeGoal));
        assertFalse(acro.f_21346_.m_25386_().isEmpty());
    }

    @Test
    void aWildCarnivoreHuntsWhatItsPredicateAcceptsAndItsMeleeGoalBreaksItsBox() {
        Acro acro = spawn(EntityTypes.ACRO_ENTITY, 0, 0);
        Rex tamedRex = spawn(EntityTypes.REX_ENTITY, -3, 0);
        tamedRex.m_21828_(player);
        Compy prey = spawn(EntityTypes.COMPY_ENTITY, 0, 3);
        // The box of BIG_DINO_BREAK_RADIUS (5) blocks starts one block ahead of the Acro, which
        // faces south, and not ahead of the prey.
        BlockPos inBox = new BlockPos(2, 65, 2);
        // By the comment above, the box covers z 1 to 5 ahead of the Acro, so this block at z 6
        // lies just past it.
        BlockPos outside = new BlockPos(2, 65, 6);
        level.m_46597_(inBox, Blocks.f_50185_.m_49966_());
        level.m_46597_(outside, Blocks.f_50185_.m_49966_());

        // Ticks until the Acro picks a target, for at most 200 ticks, and fails at once if it ever
        // picks the tamed Rex.
        for (int i = 0; i < 200 && acro.m_5448_() == null; i++) {
            level.tick();
            assertNotEquals(tamedRex, acro.m_5448_());
        }
        assertSame(prey, acro.m_5448_());
        // Two more ticks let the melee goal strike the prey and break the box.
        ticks(2);

        assertTrue(prey.m_21223_() < prey.m_21233_());
        assertTrue(level.m_8055_(inBox).m_60795_());
        assertFalse(level.m_8055_(outside).m_60795_());
        // The tamed Rex was never attacked, so it keeps full health.
        assertEquals(tamedRex.m_21233_(), tamedRex.m_21223_());

        // A Giga with a target keeps to its melee goal: its stroll never cuts in.
        Giga giga = spawn(EntityTypes.GIGA_ENTITY, 3000, 0);
        Giga bait = spawn(EntityTypes.GIGA_ENTITY, 3000, 4);
        var stroll = giga.f_21345_.m_25386_().stream().filter(wrapped -> wrapped.m_26015_() instanceof WaterAvoidingRandomStrollGoal).findFirst().orElseThrow();
        // Each of 1000 ticks re-sets the target and heals the bait back to full, so the target
        // stays alive and the stroll must report false every time.
        for (int i = 0; i < 1000; i++) {
            giga.m_6710_(bait);
            bait.m_21153_(bait.m_21233_());
            level.tick();
            assertFalse(stroll.m_7620_());
        }

        // Two wild Australos leave each other alone.
        Australo australo = spawn(EntityTypes.AUSTRALO_ENTITY, 5000, 0);
        spawn(EntityTypes.AUSTRALO_ENTITY, 5000, 3);
        ticks(200);
        assertNull(australo.m_5448_());
    }

    @Test
    void meatTamesABabyOrGrowsItHealsTheTamedAndASneakingHitTogglesSitting() {
        Acro baby = spawn(EntityTypes.ACRO_ENTITY, 0, 0);
        baby.m_6863_(true);
        hold(DDPTItems.RAWSMALLMEAT.get(), 64);
        int feeds = 0;
        // Feeds until tamed, capped at the 64 items held; feeds counts every item used, the taming
        // one included.
        while (!baby.m_21824_() && feeds < 64) {
            baby.m_6071_(player, InteractionHand.MAIN_HAND);
            feeds++;
        }
        // Ownership is checked against the player after it joins the level.
        assertTrue(baby.m_21830_(addedPlayer()));
        assertEquals(64 - feeds, player.m_21205_().m_41613_());
        // Each failed roll grew the baby by the meat's nutrition (2) in seconds.
        assertEquals(-24000 + 40 * (feeds - 1), baby.m_146764_());
        // An Allo, adult too, eats the meat on every try.
        Allo allo = spawn(EntityTypes.ALLO_ENTITY, 0, 0);
        hold(DDPTItems.RAWSMALLMEAT.get(), 64);
        // The count check below shows one item used per try, taming try included.
        for (feeds = 0; !allo.m_21824_() && feeds < 64; feeds++) allo.m_6071_(player, InteractionHand.MAIN_HAND);
        assertTrue(allo.m_21830_(player));
        assertEquals(64 - feeds, player.m_21205_().m_41613_());

        Acro tamed = tamed(EntityTypes.ACRO_ENTITY);
        tamed.m_21153_(40.0F);
        // The tamed Acro at 40 heals by the meat's 2 from the meat still held.
        tamed.m_6071_(player, InteractionHand.MAIN_HAND);
        assertEquals(42.0F, tamed.m_21223_());

        Eocarchar eocarchar = tamed(EntityTypes.EOCARCHAR_ENTITY);
        player.m_20260_(true);
        // The owner's sneaking hit returns false, taking no damage, and a tick later the creature
        // sits; a second such hit makes it stand again.
        assertFalse(eocarchar.m_6469_(DamageSource.m_19344_(player), 5.0F));
        ticks(1);
        assertTrue(eocarchar.m_21825_());
        eocarchar.m_6469_(DamageSource.m_19344_(player), 5.0F);
        ticks(1);
        assertFalse(eocarchar.m_21825_());
        // Neither hit lowered its health.
        assertEquals(eocarchar.m_21233_(), eocarchar.m_21223_());
    }

    private Eocarchar saveAndLoad(Eocarchar eocarchar) {
        // Writes the whole entity to a tag and loads that into a fresh Eocarchar made in the same
        // level, so only what the save carries survives.
        CompoundTag saved = eocarchar.m_20240_(new CompoundTag());
        Eocarchar loaded = (Eocarchar) EntityTypes.EOCARCHAR_ENTITY.get().m_20615_(level);
        loaded.m_20258_(saved);
        return loaded;
    }

    private Player addedPlayer() {
        // Adds the player to the level and returns it, so a call inside an assertion both joins
        // and supplies the player.
        level.m_7967_(player);
        return player;
    }

    @Test
    void twoTamedAdultsInLoveBreedABabyOfTheirType() {
        breed(EntityTypes.ACRO_ENTITY, DDPTItems.RAWSMALLMEAT.get());
        breed(EntityTypes.MEGARAP_ENTITY, DDPTItems.RAWLARGEMEAT.get());
    }

    private <T extends TamableAnimal> void breed(RegistryObject<EntityType<T>> type, Item meat) {
        T first = tamed(type);
        T second = tamed(type);
        // Two meat items, one for each parent.
        hold(meat, 2);
        first.m_6071_(player, InteractionHand.MAIN_HAND);
        second.m_6071_(player, InteractionHand.MAIN_HAND);
        // One feeding each puts both in love.
        assertTrue(first.m_27593_() && second.m_27593_());

        // Their stroll gives way to breeding, so one time in love is enough.
        List<Entity> babies = List.of();
        // At most 600 ticks for a baby of the same type to appear.
        for (int i = 0; i < 600 && babies.isEmpty(); i++) {
            level.tick();
            babies = level.getEntities().stream().filter(e -> e.m_6095_() == type.get() && ((TamableAnimal) e).m_6162_()).toList();
        }
        // The pair breeds exactly one baby.
        assertEquals(1, babies.size());
        level.getEntities().forEach(Entity::m_146870_); // so the next pair breeds alone
    }

    @Test
    void aSaddledAlloIsRiddenSteeredAndLeftBesideAndASneakingHitTakesTheSaddleBack() {
        Allo allo = tamed(EntityTypes.ALLO_ENTITY);
        hold(Items.f_42450_, 1);
        // The first use with the saddle held puts it on and empties the hand.
        allo.m_6071_(player, InteractionHand.MAIN_HAND);
        assertTrue(allo.m_6254_());
        assertTrue(player.m_21205_().m_41619_());
        // A second use, now with an empty hand, mounts the player on the Allo.
        allo.m_6071_(player, InteractionHand.MAIN_HAND);
        assertSame(allo, player.m_20202_());

        // The owner's sneaking hit gives the saddle back and does no harm.
        player.m_8127_();
        player.m_20260_(true);
        assertFalse(allo.m_6469_(DamageSource.m_19344_(addedPlayer()), 5.0F));
        assertFalse(allo.m_6254_());
        // The saddle is back in the player's main inventory.
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(Items.f_42450_)));

        // The client that steers: the owner's own player, looking west, pressing forward.
        LocalPlayer rider = Minecraft.m_91087_().f_91074_;
        // A second Allo in the client's own level, owned by the client player who rides and steers
        // it.
        Allo mount = (Allo) EntityTypes.ALLO_ENTITY.get().m_20615_(rider.f_19853_);
        mount.m_21828_(rider);
        mount.m_5853_(null);
        rider.f_19853_.m_7967_(rider);
        rider.m_20329_(mount);
        // Yaw 90 faces west; with forward input 1, one travel step turns the mount to that yaw and
        // moves it to negative x, though the vector passed is zero.
        rider.m_146922_(90.0F);
        rider.f_20902_ = 1.0F;
        mount.m_7023_(Vec3.f_82478_);
        assertEquals(90.0F, mount.m_146908_());
        assertTrue(mount.m_20185_() < 0.0D);

        // On a floor, the rider steps off beside the mount.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                rider.f_19853_.m_46597_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_());
            }
        }
        mount.m_6034_(0, 0, 0);
        Vec3 spot = mount.m_7688_(rider);
        // The spot is on the floor at y 0, and its x plus z distance from the mount's origin
        // exceeds half the mount's width, so it lies beside and not inside the mount.
        assertEquals(0.0D, spot.f_82480_);
        assertTrue(Math.abs(spot.f_82479_) + Math.abs(spot.f_82481_) > mount.m_20205_() / 2);
    }

    @Test
    void anEocarcharTakesChestAndArmorOpensItsMenuOnBothSidesAndKeepsAllThroughASave() {
        Eocarchar eocarchar = tamed(EntityTypes.EOCARCHAR_ENTITY);
        hold(Items.f_42009_, 1);
        // The chest goes on first, then the armor.
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        hold(DDPTItems.EOCARCHARIA_ARMOR.get(), 1);
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        assertTrue(eocarchar.isChested() && eocarchar.isArmored());
        // With chest and armor, the creature's inventory reports 51 slots.
        assertEquals(51, eocarchar.inventory.m_6643_());

        // A sneaking use opens the menu; the client finds the creature by the id the server wrote.
        Minecraft client = Minecraft.m_91087_();
        // The client level gets the same entity so the client menu can find it by the id the
        // server wrote.
        client.f_91073_.m_7967_(eocarchar);
        hold(DDPTItems.PETRI_DISH.get(), 5);
        player.m_20260_(true);
        // The sneaking use with 5 dishes held opens the menu.
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        EocarcharMenu menu = (EocarcharMenu) player.f_36096_;
        assertTrue(client.f_91074_.f_36096_ instanceof EocarcharMenu clientMenu && clientMenu.eochar == eocarchar);
        EocarcharScreen screen = (EocarcharScreen) client.f_91080_;
        screen.m_6305_(new PoseStack(), 0, 0, 0.0F);
        // The first blit draws the Eocarchar panel texture.
        assertEquals(new ResourceLocation("deadlydinospt", "textures/gui/eocarchar_gui.png"), screen.blits.get(0).texture());

        // Shift-click moves the held dishes (hotbar slot 0, after the 51 creature slots) into the chest.
        menu.m_150399_(51, 0, ClickType.QUICK_MOVE, player);
        // The dishes land in creature slot 1; slot 0 holds the saddle, as the saddle test below
        // shows.
        assertEquals(5, eocarchar.inventory.m_8020_(1).m_41613_());

        // Chest, items and variant survive a save; saddle and armor, on another, below.
        eocarchar.setVariant(2);
        // The save keeps variant 2, the chest, the tamed state and the 5 dishes.
        Eocarchar loaded = saveAndLoad(eocarchar);
        assertEquals(2, loaded.getVariant());
        assertTrue(loaded.isChested() && loaded.m_21824_());
        assertEquals(5, loaded.inventory.m_8020_(1).m_41613_());

        Eocarchar outfitted = tamed(EntityTypes.EOCARCHAR_ENTITY);
        outfitted.m_5853_(null);
        // Saddle and armor are set directly on a second creature, whose save must keep both.
        outfitted.setArmored(true);
        loaded = saveAndLoad(outfitted);
        assertTrue(loaded.m_6254_() && loaded.isArmored());

        // On death it drops its chest, its armor and what it carried.
        level.m_7967_(eocarchar);
        eocarchar.m_6469_(DamageSource.f_19318_, 1000.0F);
        List<Item> drops = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
        // containsAll passes even if other items dropped too.
        assertTrue(drops.containsAll(List.of(Items.f_42009_, DDPTItems.EOCARCHARIA_ARMOR.get(), DDPTItems.PETRI_DISH.get())));
    }

    @Test
    void aSaddlePutOnAnEocarcharByHandStaysInItsSlotWhenAnItemGoesIn() {
        Eocarchar eocarchar = tamed(EntityTypes.EOCARCHAR_ENTITY);
        hold(Items.f_42450_, 1);
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        hold(Items.f_42009_, 1);
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        eocarchar.inventory.m_6836_(1, new ItemStack(DDPTItems.PETRI_DISH.get()));
        assertTrue(eocarchar.m_6254_());
        // The saddle stays in slot 0 after an item goes into slot 1, and the creature still counts
        // as saddled.
        assertTrue(eocarchar.inventory.m_8020_(0).m_150930_(Items.f_42450_));
    }

    @Test
    void theArmorIsUsedUpOnceAndAddsItsArmorOnceThroughASave() {
        Eocarchar eocarchar = tamed(EntityTypes.EOCARCHAR_ENTITY);
        hold(DDPTItems.EOCARCHARIA_ARMOR.get(), 1);
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_21205_().m_41619_());
        // An armored one refuses more: the armor stays in hand.
        hold(DDPTItems.EOCARCHARIA_ARMOR.get(), 1);
        eocarchar.m_6071_(player, InteractionHand.MAIN_HAND);
        // Still 1 in hand: the armored creature refused the second armor.
        assertEquals(1, player.m_21205_().m_41613_());
        // 32 for the armored one after a reload against 10 for a plain tamed one: the 22 the armor
        // adds is counted once, not again on load.
        assertEquals(32.0D, saveAndLoad(eocarchar).m_21133_(Attributes.f_22284_));
        assertEquals(10.0D, saveAndLoad(tamed(EntityTypes.EOCARCHAR_ENTITY)).m_21133_(Attributes.f_22284_));
    }

    @Test
    void theControllersPickTheirClipsFromTheCreaturesState() {
        Acro acro = spawn(EntityTypes.ACRO_ENTITY, 0, 0);
        // The controller named "controller" plays the movement clips; the same object is read
        // again after later ticks.
        AnimationController<?> movement = GeckoLibUtil.tickAnimations(acro).getAnimationControllers().get("controller");
        assertEquals("idle", movement.getCurrentAnimation());
        // A horizontal speed of 0.2 switches idle to walk; setting sprinting then switches walk to
        // run.
        acro.m_20334_(0.2D, 0.0D, 0.0D);
        GeckoLibUtil.tickAnimations(acro);
        assertEquals("walk", movement.getCurrentAnimation());
        acro.m_21561_(true);
        GeckoLibUtil.tickAnimations(acro);
        assertEquals("run", movement.getCurrentAnimation());

        // An attack plays once, then its controller stops.
        acro.f_20911_ = true;
        AnimationController<?> attack = GeckoLibUtil.tickAnimations(acro).getAnimationControllers().get("attackController");
        assertEquals("attack", attack.getCurrentAnimation());
        assertFalse(acro.f_20911_);
        GeckoLibUtil.tickAnimations(acro);
        assertEquals(AnimationState.Stopped, attack.getAnimationState());

        Eocarchar eocarchar = tamed(EntityTypes.EOCARCHAR_ENTITY);
        // Once sitting is set, the movement controller plays sit.
        eocarchar.m_21837_(true);
        assertEquals("sit", GeckoLibUtil.tickAnimations(eocarchar).getAnimationControllers().get("controller").getCurrentAnimation());
    }

    @Test
    void everyCarnivoreRendersWithItsFilesAndBabiesAreDrawnSmaller() {
        for (RegistryObject<EntityType<?>> type : EntityTypes.ENTITY_TYPES.getEntries()) {
            // Created but not spawned, only to read its class package and render it.
            Entity creature = type.get().m_20615_(level);
            // The herbivore and marine tests render their own.
            if (!creature.getClass().getPackageName().endsWith(".carni")) continue;
            PoseStack poseStack = new PoseStack();
            render(type.get(), creature, poseStack);
            // Adults render at scale 1.
            assertEquals(1.0F, poseStack.scaleX(), type.getId().toString());
        }
        Rex baby = spawn(EntityTypes.REX_ENTITY, 0, 0);
        baby.m_6863_(true);
        PoseStack poseStack = new PoseStack();
        render(EntityTypes.REX_ENTITY.get(), baby, poseStack);
        // A baby Rex is drawn at 0.4 scale.
        assertEquals(0.4F, poseStack.scaleX());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void render(EntityType type, Entity creature, PoseStack poseStack) {
        // Builds the registered renderer for the type and casts it, so every carnivore type
        // rendered here must use a GeoEntityRenderer.
        GeoEntityRenderer renderer = (GeoEntityRenderer) EntityRenderers.create(type, new EntityRendererProvider.Context());
        renderer.render(creature, 0.0F, 0.0F, poseStack, null, 0);
    }
}
