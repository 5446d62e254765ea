/*
 * Runs the herbivore creatures through a booted launcher world: spawning, rendering, crop and
 * block destruction, hunting, taming, healing, sitting, breeding, riding, chest menus, saving and
 * GeckoLib animation controllers. Each test instance owns one ServerLevel and one ServerPlayer,
 * and the constructor adds the player to that level. The helpers spawn, tamed, use and tick all
 * act on that shared pair, so a sneaking flag, a held stack or laid blocks from one step carry
 * into the next. Launcher.boot runs once for the class before any test, and the block checks rely
 * on square both to lay a field and to count what is left of it.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalvavia.deadlydinospt.client.menu.GrypoMenu;
import com.zalvavia.deadlydinospt.client.menu.GrypoScreen;
import com.zalvavia.deadlydinospt.client.menu.TrikeMenu;
import com.zalvavia.deadlydinospt.client.menu.TrikeScreen;
import com.zalvavia.deadlydinospt.entity.ai.DestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.carni.Compy;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.util.GeckoLibUtil;

class HerbivoresTest {
    /**
     * Shared by every helper and assertion in one test; the default JUnit lifecycle builds a new
     * instance, and so a new level, for each test method.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    // In the vegetables tag (and so in herbi_food), and in herbi_food alone.
    private final Item carrot = ForgeRegistries.ITEMS.getValue(new ResourceLocation("carrot"));
    /**
     * The taming test shows that Anky accepts this item as food and Galli refuses it.
     */
    private final Item berries = ForgeRegistries.ITEMS.getValue(new ResourceLocation("sweet_berries"));

    @BeforeAll
    static void boot() {
        // Static because @BeforeAll needs it under the per-method lifecycle; the boot has to
        // happen before any field initialiser touches a registry.
        Launcher.boot();
    }

    HerbivoresTest() {
        // Puts the shared player into the level through m_7967_, so every spawned creature can see
        // its owner or target from the first tick.
        level.m_7967_(player);
    }

    private <T extends Entity> T spawn(RegistryObject<EntityType<T>> type, double x) {
        // Always spawns at y 64 and z 0; tests separate creatures by x, often 100 or more apart,
        // so that goals in one setup don't reach another.
        return Launcher.spawn(type.get(), level, x, 64, 0);
    }

    private <T extends TamableAnimal> T tamed(RegistryObject<EntityType<T>> type, double x) {
        T animal = spawn(type, x);
        // Passes the shared player to m_21828_; later steps treat that player as the owner.
        animal.m_21828_(player);
        return animal;
    }

    private InteractionResult use(Animal mob, ItemStack stack, boolean sneaking) {
        // The sneaking flag stays set after the call, so callers that need it off must pass false
        // again.
        player.m_20260_(sneaking);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // Tests then inspect the same stack object they passed in to see whether the interaction
        // used it up.
        return mob.m_6071_(player, InteractionHand.MAIN_HAND);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    @Test
    void everyHerbivoreSpawnsWithGoalsAndRendersItsFilesBabiesAtTheirScale() {
        // Their own renderers draw these babies smaller; the others (Edmonto's too) at full size.
        Map<String, Float> babyScales = Map.of("anky", 0.4F, "deinoch", 0.4F, "sauro", 0.4F, "stego", 0.4F);
        int herbivores = 0;
        for (Entity entity : Launcher.runWorld(1).getEntities()) {
            // The package filter drops creatures from other packages, such as the carnivore Compy,
            // before they reach the count.
            if (!(entity instanceof AgeableMob mob) || !entity.getClass().getPackageName().endsWith("herbi")) continue;
            // Used both as the scale key and as the failure message.
            String id = entity.m_6095_().getRegistryName().m_135815_();
            assertFalse(mob.f_21345_.m_25386_().isEmpty(), id);
            // Made a baby before rendering so the renderer applies its baby scale.
            mob.m_6863_(true);
            PoseStack poseStack = new PoseStack();
            // The renderer reads the model's geo, animation and texture files; a missing one throws.
            @SuppressWarnings("unchecked")
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) EntityRenderers.create(entity.m_6095_(), new EntityRendererProvider.Context());
            // The scale is read back from the pose stack after the call.
            renderer.render(entity, 0, 0, poseStack, null, 0);
            assertEquals(babyScales.getOrDefault(id, 1.0F), poseStack.scaleX(), id);
            herbivores++;
        }
        // The filter must keep exactly this many creatures, so adding or removing a herbivore type
        // changes this number.
        assertEquals(17, herbivores);
        // Each natural spawn picks one of the variants.
        Set<ResourceLocation> textures = new HashSet<>();
        // Thirty spawns must produce exactly three distinct textures, so a variant that never
        // appears in thirty tries also fails.
        for (int i = 0; i < 30; i++) textures.add(spawn(EntityTypes.ANKY_ENTITY, 0).getTextureLocation());
        assertEquals(3, textures.size());
    }

    @Test
    void wildHerbivoresDestroyCropsFarmlandAndWaterPlantsAndDeinochPicksItsPrey() {
        // The first three cases must lose blocks, the tamed Anky and the Galli on the other block
        // must not; each field sits 100 blocks from the next.
        assertDestroys(spawn(EntityTypes.GALLI_ENTITY, 0), Blocks.f_50186_, true);
        assertDestroys(spawn(EntityTypes.CROPSNAIL_ENTITY, 100), Blocks.f_50093_, true);
        assertDestroys(spawn(EntityTypes.ANKY_ENTITY, 200), Blocks.f_50037_, true);
        assertDestroys(tamed(EntityTypes.ANKY_ENTITY, 300), Blocks.f_50037_, false);
        assertDestroys(spawn(EntityTypes.GALLI_ENTITY, 400), Blocks.f_50037_, false);

        // A crop beyond reach stays the target while the Galli walks there, and breaks on arrival.
        Mob galli = spawn(EntityTypes.GALLI_ENTITY, 600);
        // Goals are stored wrapped; m_26015_ unwraps each one so the DestroyCropsGoal can be found
        // by class, and orElseThrow fails the test if it is absent.
        Goal goal = galli.f_21345_.m_25386_().stream().map(wrapped -> wrapped.m_26015_()).filter(DestroyCropsGoal.class::isInstance).findFirst().orElseThrow();
        // Eight blocks east of the Galli, beyond the range of a single m_8037_ call.
        BlockPos crop = galli.m_142538_().m_142082_(8, 0, 0);
        level.m_46597_(crop, Blocks.f_50186_.m_49966_());
        // The loop has no body; it polls m_8036_ until it returns true, and the bound of 10000
        // keeps the test from hanging if it never does.
        for (int i = 0; i < 10000 && !goal.m_8036_(); i++);
        goal.m_8037_();
        // After one m_8037_ at a distance of 8, the crop is not broken yet and m_8045_ must still
        // report true.
        assertTrue(goal.m_8045_());
        // Moving the Galli from x 600 to 606 leaves the crop at x 608 two blocks away, and the
        // next m_8037_ must break it.
        galli.m_6034_(606, 64, 0);
        goal.m_8037_();
        assertTrue(level.m_8055_(crop).m_60795_());

        // A wild Deinoch hunts a wild Compy, but leaves a tamed Grypo alone.
        Mob deinoch = spawn(EntityTypes.DEINOCH_ENTITY, 1000);
        // Five blocks from the Deinoch, so a tamed creature within easy reach is ignored for 100
        // ticks.
        tamed(EntityTypes.GRYPO_ENTITY, 1005);
        tick(100);
        assertNull(deinoch.m_5448_());
        // Placed 15 blocks the other way; within another 100 ticks the Deinoch must pick it as its
        // target.
        Compy compy = spawn(EntityTypes.COMPY_ENTITY, 985);
        tick(100);
        assertSame(compy, deinoch.m_5448_());
    }

    /**
     * A 6 x 6 field of the block around the mob, at its feet and within every goal's reach, as the
     * stand-in's mobs don't walk; some of it is gone after a while, or none.
     */
    private void assertDestroys(Mob mob, Block block, boolean destroys) {
        // A half of 3 gives a 6 x 6 field of 36 blocks around the block position of the mob.
        square(mob.m_142538_(), 3, block, true);
        tick(100);
        // The result is true as soon as even one of the 36 blocks is gone; the registry name is
        // the failure message.
        assertEquals(destroys, square(mob.m_142538_(), 3, block, false) < 36, mob.m_6095_().getRegistryName().toString());
    }

    /** Lays the block on a square around the centre, or counts how much of the square it fills. */
    private int square(BlockPos centre, int half, Block block, boolean lay) {
        int count = 0;
        // The range runs from -half to half - 1, so the square is 2 * half wide and sits one block
        // off centre toward negative x and z: half 5 covers -5 to 4.
        for (int x = -half; x < half; x++) {
            for (int z = -half; z < half; z++) {
                BlockPos pos = centre.m_142082_(x, 0, z);
                if (lay) level.m_46597_(pos, block.m_49966_());
                else if (level.m_8055_(pos).m_60713_(block)) count++;
            }
        }
        return count;
    }

    @Test
    void babiesAreTamedWithTheirTagsFoodGrowWhenNotAndTheTamedSitHealAndBreed() {
        // Galli eats vegetables only; Anky takes herbivore food, berries too.
        assertFalse(spawn(EntityTypes.GALLI_ENTITY, 0).m_6898_(new ItemStack(berries)));
        assertTamesBaby(spawn(EntityTypes.GALLI_ENTITY, 0), carrot, 3);
        assertTamesBaby(spawn(EntityTypes.ANKY_ENTITY, 0), berries, 2);

        Anky anky = tamed(EntityTypes.ANKY_ENTITY, 0);
        // 140 after 10 damage; the two berries that follow raise it to 142.
        anky.m_6469_(DamageSource.f_19318_, 10.0F);
        assertEquals(140.0F, anky.m_21223_());
        use(anky, new ItemStack(berries, 2), false);
        assertEquals(142.0F, anky.m_21223_());
        // A sneaking hit orders it to sit, and does no harm; another stands it up.
        player.m_20260_(true);
        // The hit returns false, and one tick later m_21825_ holds; the player stays sneaking, so
        // the second hit below toggles it back.
        assertFalse(anky.m_6469_(DamageSource.m_19344_(player), 10.0F));
        tick(1);
        assertTrue(anky.m_21825_());
        anky.m_6469_(DamageSource.m_19344_(player), 10.0F);
        tick(1);
        assertFalse(anky.m_21825_());
        // Neither sneaking hit cost any health.
        assertEquals(142.0F, anky.m_21223_());
        // A tamed Galli bites back at what hurt its owner.
        tamed(EntityTypes.GALLI_ENTITY, 500);
        Compy compy = spawn(EntityTypes.COMPY_ENTITY, 501);
        // The Compy hurts the owner, not the Galli; within 20 ticks the Galli must have hit the
        // Compy below its maximum health.
        player.m_6469_(DamageSource.m_19370_(compy), 1.0F);
        tick(20);
        assertTrue(compy.m_21223_() < compy.m_21233_());

        // Tamed adults at full health, fed, breed their own kind; a Grypo won't pair with a Trike.
        assertBreeds(EntityTypes.ANKY_ENTITY);
        assertBreeds(EntityTypes.GRYPO_ENTITY);
        Grypo grypo = tamed(EntityTypes.GRYPO_ENTITY, 0);
        Trike trike = tamed(EntityTypes.TRIKE_ENTITY, 0);
        // Both get m_27595_ with the player as if fed for breeding, yet m_7848_ must refuse the
        // mixed pair.
        grypo.m_27595_(player);
        trike.m_27595_(player);
        assertFalse(grypo.m_7848_(trike));
    }

    private void assertTamesBaby(TamableAnimal baby, Item food, int nutrition) {
        // Made a baby first, so each feeding that fails to tame shows up in its age.
        baby.m_6863_(true);
        int feeds = 0;
        // Feeds stacks of 2 until m_21824_ holds, giving up after 50; every feeding must return
        // SUCCESS.
        while (!baby.m_21824_() && feeds < 50) {
            assertEquals(InteractionResult.SUCCESS, use(baby, new ItemStack(food, 2), false));
            feeds++;
        }
        assertTrue(baby.m_21830_(player));
        // Each feeding that didn't tame grew the baby by the food's nutrition, in seconds.
        assertEquals(-24000 + (feeds - 1) * nutrition * 20, baby.m_146764_());
    }

    private <T extends TamableAnimal> void assertBreeds(RegistryObject<EntityType<T>> type) {
        // Two tamed adults 2 blocks apart, each fed one carrot.
        use(tamed(type, 500), new ItemStack(carrot), false);
        use(tamed(type, 502), new ItemStack(carrot), false);
        tick(70);
        // Exactly one entity of the type at x 500 or more must pass m_6162_; the x filter skips
        // the Anky tamed at 0 earlier in the same test.
        assertEquals(1, level.getEntities().stream().filter(e -> e.m_6095_() == type.get() && e.m_20185_() >= 500 && ((LivingEntity) e).m_6162_()).count());
    }

    @Test
    void aSaddledMountCarriesItsOwnerWhoSteersAndStepsOffBeside() {
        Anky anky = tamed(EntityTypes.ANKY_ENTITY, 0);
        ItemStack saddle = new ItemStack(Items.f_42450_);
        use(anky, saddle, false);
        // The saddle stack must be emptied and the saddle item must land in slot 0 of the Anky's
        // own inventory.
        assertTrue(anky.m_6254_());
        assertTrue(saddle.m_41619_());
        assertEquals(Items.f_42450_, anky.inventory.m_8020_(0).m_41720_());
        // An empty-handed, non-sneaking use mounts the player.
        assertEquals(InteractionResult.SUCCESS, use(anky, ItemStack.f_41583_, false));
        assertSame(anky, player.m_20202_());

        // With a floor to stand on, the rider steps off beside the mount, not onto it.
        square(new BlockPos(0, 63, 0), 5, Blocks.f_50069_, true);
        player.m_8127_();
        assertNull(player.m_20202_());
        assertEquals(64.0D, player.m_20186_());
        // The squared distance from m_20280_ must exceed 1.0, so the rider is not placed inside
        // the mount.
        assertTrue(player.m_20280_(anky) > 1.0D);

        // On the client, the owner's input drives the mount along the owner's heading.
        Minecraft client = Minecraft.m_91087_();
        client.f_91073_.m_7967_(client.f_91074_);
        // Built in the client level, not with spawn, so the client player's input reaches it.
        Anky ridden = EntityTypes.ANKY_ENTITY.get().m_20615_(client.f_91073_);
        client.f_91073_.m_7967_(ridden);
        ridden.m_21828_(client.f_91074_);
        client.f_91074_.m_20329_(ridden);
        client.f_91074_.m_146922_(90.0F);
        client.f_91074_.f_20902_ = 1.0F;
        // A single m_8119_ with forward input 1.0 must take heading 90 and move the mount toward
        // negative x while z stays within 1e-6 of 0.
        ridden.m_8119_();
        assertEquals(90.0F, ridden.m_146908_());
        assertTrue(ridden.m_20185_() < 0 && Math.abs(ridden.m_20189_()) < 1.0E-6, ridden.m_20182_().toString());
        // Input and mount are cleared so later code does not inherit them.
        client.f_91074_.f_20902_ = 0.0F;
        client.f_91074_.m_8127_();

        // A sneaking hit takes an Ava's saddle back to the player.
        Ava ava = tamed(EntityTypes.AVA_ENTITY, 0);
        use(ava, new ItemStack(Items.f_42450_), false);
        assertTrue(ava.m_6254_());
        // The inventory is cleared so the returned saddle has to land in slot 0.
        player.m_150109_().m_6211_();
        player.m_20260_(true);
        // The sneaking hit returns false, and m_6254_ turns false as the saddle goes to the
        // player.
        assertFalse(ava.m_6469_(DamageSource.m_19344_(player), 5.0F));
        assertFalse(ava.m_6254_());
        assertTrue(player.m_150109_().m_8020_(0).m_150930_(Items.f_42450_));
    }

    @Test
    void aGryposRiderStepsOffClearOfIt() {
        Grypo grypo = tamed(EntityTypes.GRYPO_ENTITY, 0);
        // Called with null before mounting, as the Trike save check also does.
        grypo.m_5853_(null);
        use(grypo, ItemStack.f_41583_, false);
        assertSame(grypo, player.m_20202_());
        square(new BlockPos(0, 63, 0), 5, Blocks.f_50069_, true);
        player.m_8127_();
        assertEquals(64.0D, player.m_20186_());
        // After the dismount the player's box from m_142469_ must not intersect the Grypo's box.
        assertFalse(player.m_142469_().m_82381_(grypo.m_142469_()));
    }

    @Test
    void aChestedCreaturesMenuOpensOnBothSidesMovesStacksAndItsInventoryIsSaved() {
        Minecraft client = Minecraft.m_91087_();
        Trike trike = tamed(EntityTypes.TRIKE_ENTITY, 0);
        ItemStack chest = new ItemStack(Items.f_42009_);
        use(trike, chest, false);
        assertTrue(trike.isChested());
        // Like the saddle, a placed chest empties the stack.
        assertTrue(chest.m_41619_());
        // The game's entity tracking puts the creature in the client's level too.
        client.f_91073_.m_7967_(trike);
        // Sneaking with an empty hand opens the menu, and both sides must get a TrikeMenu that are
        // separate objects.
        assertEquals(InteractionResult.SUCCESS, use(trike, ItemStack.f_41583_, true));
        AbstractContainerMenu menu = player.f_36096_;
        assertTrue(menu instanceof TrikeMenu);
        assertTrue(client.f_91074_.f_36096_ instanceof TrikeMenu);
        assertNotSame(menu, client.f_91074_.f_36096_);
        assertScreenDraws(client, TrikeScreen.class, "textures/gui/grypo_chested_gui.png");

        // 51 creature slots, then the hotbar: a stack shift-clicked from the hotbar goes to the
        // first chest slot (the saddle slot refuses it), and back.
        assertEquals(51 + 36, menu.f_38839_.size());
        // Player inventory slot 0 is the first hotbar slot, which maps to menu slot 51.
        player.m_150109_().m_6836_(0, new ItemStack(carrot, 5));
        menu.m_150399_(51, 0, ClickType.QUICK_MOVE, player);
        // Chest slot 1 gets all 5, and slot 0, the saddle slot, stays empty.
        assertEquals(5, trike.inventory.m_8020_(1).m_41613_());
        assertTrue(trike.inventory.m_8020_(0).m_41619_());

        // Saved and loaded: the chest, the saddle and the items come back.
        trike.m_5853_(null);
        Trike loaded = EntityTypes.TRIKE_ENTITY.get().m_20615_(level);
        // Written by m_20240_ into a fresh tag and read back by m_20258_ on a new Trike.
        loaded.m_20258_(trike.m_20240_(new CompoundTag()));
        assertTrue(loaded.isChested() && loaded.m_6254_());
        assertEquals(5, loaded.inventory.m_8020_(1).m_41613_());
        // Moves the stack out of the original Trike, not the loaded copy; it must end up in player
        // inventory slot 35.
        menu.m_150399_(1, 0, ClickType.QUICK_MOVE, player);
        assertTrue(trike.inventory.m_8020_(1).m_41619_());
        assertEquals(5, player.m_150109_().m_8020_(35).m_41613_());

        Anky anky = tamed(EntityTypes.ANKY_ENTITY, 0);
        anky.setVariant(2);
        use(anky, new ItemStack(Items.f_42009_), false);
        // Slot 50 is the last of the 51 creature slots, so the save must cover the whole chest
        // range.
        anky.inventory.m_6836_(50, new ItemStack(carrot, 7));
        Anky ankyLoaded = EntityTypes.ANKY_ENTITY.get().m_20615_(level);
        ankyLoaded.m_20258_(anky.m_20240_(new CompoundTag()));
        assertEquals(2, ankyLoaded.getVariant());
        assertEquals(7, ankyLoaded.inventory.m_8020_(50).m_41613_());

        // Without a chest, the screen draws the saddle-only panel.
        Grypo grypo = tamed(EntityTypes.GRYPO_ENTITY, 0);
        client.f_91073_.m_7967_(grypo);
        use(grypo, ItemStack.f_41583_, true);
        assertTrue(player.f_36096_ instanceof GrypoMenu);
        // A saddle-only creature has 1 creature slot plus the 36 player slots.
        assertEquals(1 + 36, player.f_36096_.f_38839_.size());
        assertScreenDraws(client, GrypoScreen.class, "textures/gui/grypo_gui.png");
    }

    @Test
    void aSaddleOnAParaWithoutAChestIsInItsSlotAfterASave() {
        Para para = tamed(EntityTypes.PARA_ENTITY, 0);
        use(para, new ItemStack(Items.f_42450_), false);
        Para loaded = EntityTypes.PARA_ENTITY.get().m_20615_(level);
        loaded.m_20258_(para.m_20240_(new CompoundTag()));
        // The saddle must survive a save even though no chest was put on.
        assertTrue(loaded.m_6254_());
        assertTrue(loaded.inventory.m_8020_(0).m_150930_(Items.f_42450_));
    }

    @Test
    void aChestPutOnAnAmargaIsUsedUpAndASecondStaysInTheHand() {
        Amarga amarga = tamed(EntityTypes.AMARGA_ENTITY, 0);
        ItemStack chests = new ItemStack(Items.f_42009_, 2);
        use(amarga, chests, false);
        assertTrue(amarga.isChested());
        assertEquals(1, chests.m_41613_());
        use(amarga, chests, false);
        // The second use leaves the count at 1, so an already chested Amarga takes no more.
        assertEquals(1, chests.m_41613_());
    }

    private void assertScreenDraws(Minecraft client, Class<?> screenClass, String texture) {
        // Reads the client's current screen from f_91080_, which the sneaking use must have
        // opened.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) client.f_91080_;
        assertTrue(screenClass.isInstance(screen));
        screen.m_6305_(new PoseStack(), 0, 0, 0.0F);
        // The first recorded blit is checked, which must use the given texture under the
        // deadlydinospt namespace.
        assertEquals(new ResourceLocation("deadlydinospt", texture), screen.blits.get(0).texture());
    }

    @Test
    void theControllersFollowTheCreaturesState() {
        // Both must pass the same sequence of movement, sit and attack clips.
        assertAnimates(tamed(EntityTypes.ANKY_ENTITY, 0));
        assertAnimates(tamed(EntityTypes.TRIKE_ENTITY, 0));
    }

    private <E extends TamableAnimal & IAnimatable> void assertAnimates(E animal) {
        assertEquals("idle", animation(animal, "controller"));
        // Any non-zero horizontal motion with the sprint flag off gives walk; setting m_21561_
        // then gives run.
        animal.m_20334_(0.1D, 0, 0);
        assertEquals("walk", animation(animal, "controller"));
        animal.m_21561_(true);
        assertEquals("run", animation(animal, "controller"));
        animal.m_20334_(0, 0, 0);
        // Motion is zeroed but the m_21561_ flag is left on, and m_21837_ must still give sit.
        animal.m_21837_(true);
        assertEquals("sit", animation(animal, "controller"));

        assertNull(animation(animal, "attackController"));
        // Setting f_20911_ must start attack on the separate attack controller, while the movement
        // controller is not asked here.
        animal.f_20911_ = true;
        assertEquals("attack", animation(animal, "attackController"));
        // Played once, it stops, and doesn't start again without another swing.
        assertNull(animation(animal, "attackController"));
        assertNull(animation(animal, "attackController"));
    }

    private <E extends Entity & IAnimatable> String animation(E entity, String controller) {
        // Each call ticks every controller once, so consecutive calls are consecutive animation
        // frames.
        AnimationController<?> animationController = GeckoLibUtil.tickAnimations(entity).getAnimationControllers().get(controller);
        assertNotNull(animationController, controller);
        return animationController.getCurrentAnimation();
    }
}
