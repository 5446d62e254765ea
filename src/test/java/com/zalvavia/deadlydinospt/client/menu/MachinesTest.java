/*
 * Drives the four machine blocks through placing, using and menu clicks in one booted level. place
 * puts the machine's default state at pos and returns its block entity, use clicks that position
 * and returns the menu the server player now has open, and open chains the two, so each test
 * starts from a freshly placed machine. The tests check which menu and screen open and what the
 * screen draws, which items each slot accepts, how shift-click moves stacks between machine and
 * player, and that slot contents and data values survive writing and reloading the block entity.
 */
package com.zalvavia.deadlydinospt.client.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zalvavia.deadlydinospt.block.DDPTBlocksDataGen;
import com.zalvavia.deadlydinospt.block.entity.DDPTBlockEntities;
import com.zalvavia.deadlydinospt.block.entity.MachineBlockEntity;
import com.zalvavia.deadlydinospt.item.DDPTItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent.Blit;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.launcher.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class MachinesTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final BlockPos pos = new BlockPos(0, 64, 0);
    /**
     * Looked up by name in the item registry; by the comment in the slot test, the vat's second
     * slot takes it as a member of the dino-bones tag.
     */
    private final Item bone = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bone"));

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    private MachineBlockEntity place(RegistryObject<Block> machine) {
        level.m_46597_(pos, machine.get().m_49966_());
        // The cast requires the block at pos to carry a MachineBlockEntity; any other block entity
        // fails here with ClassCastException.
        return (MachineBlockEntity) level.m_7702_(pos);
    }

    private AbstractContainerMenu use() {
        // A hit on the top face of pos; use fails the test unless the block answers CONSUME,
        // before any menu is returned.
        BlockHitResult hit = new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false);
        assertEquals(InteractionResult.CONSUME, level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit));
        // The menu the server player has open after the use, which callers check by type.
        return player.f_36096_;
    }

    private AbstractContainerMenu open(RegistryObject<Block> machine) {
        place(machine);
        return use();
    }

    private void opensItsMenuAndScreen(RegistryObject<Block> machine, Class<?> menu, Class<?> screen, ResourceLocation texture) {
        assertTrue(menu.isInstance(open(machine)));
        // The screen the client opened in response; the machine id is given as the failure message
        // so a broken machine can be named.
        AbstractContainerScreen<?> shown = (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_;
        assertTrue(screen.isInstance(shown), machine.getId().toString());
        shown.m_6305_(new PoseStack(), 0, 0, 0.0F);
        // Rendering at mouse 0, 0 must draw exactly one blit, the 176 x 166 panel from the
        // texture's top-left, centred in the 427 x 240 window: (427 - 176) / 2 = 125 and (240 -
        // 166) / 2 = 37.
        assertEquals(List.of(new Blit(texture, 125, 37, 0, 0, 176, 166)), shown.blits);
    }

    @Test
    void usingAMachineOpensItsMenuAndScreenAndTheInjectorScreenDrawsItsProgress() {
        // Each call places the machine fresh at the same pos, replacing the previous one.
        opensItsMenuAndScreen(DDPTBlocksDataGen.ACID_VAT, AcidVatMenu.class, AcidVatScreen.class, AcidVatScreen.TEXTURE);
        opensItsMenuAndScreen(DDPTBlocksDataGen.DNA_EXTRACTOR, DNAExtractorMenu.class, DNAExtractorScreen.class, DNAExtractorScreen.TEXTURE);
        opensItsMenuAndScreen(DDPTBlocksDataGen.EMBRYO_INITIATOR, EmbryoInitiatorMenu.class, EmbryoInitiatorScreen.class, EmbryoInitiatorScreen.TEXTURE);

        // Data index 0 is set to 100 before the menu opens; it is the progress the injector screen
        // scales its arrow by.
        place(DDPTBlocksDataGen.EMBRYO_INJECTOR).data.m_8050_(0, 100);
        AbstractContainerMenu server = use();
        Minecraft client = Minecraft.m_91087_();
        assertTrue(server instanceof EmbryoInjectorMenu);
        assertTrue(client.f_91074_.f_36096_ instanceof EmbryoInjectorMenu);
        // The client holds its own menu instance, not the server's.
        assertNotSame(server, client.f_91074_.f_36096_);

        EmbryoInjectorScreen screen = (EmbryoInjectorScreen) client.f_91080_;
        screen.m_6305_(new PoseStack(), 0, 0, 0.0F);
        // The panel is centred in the 427 x 240 window; the arrow is 24 * 100 / 200 = 12 wide.
        assertEquals(List.of(new Blit(EmbryoInjectorScreen.TEXTURE, 125, 37, 0, 0, 176, 166),
                new Blit(EmbryoInjectorScreen.TEXTURE, 209, 71, 176, 14, 12, 16)), screen.blits);
    }

    @Test
    void eachInputSlotTakesOnlyItsItemAndOutputsTakeNothing() {
        // null: the slot takes none of the items below. The vat's second slot takes the bone of the dino-bones tag.
        assertSlotsTake(DDPTBlocksDataGen.ACID_VAT, DDPTItems.ACID_BUCKET.get(), bone, null, null);
        // Each argument is the one item the slot at that index must accept; the trailing null is a
        // slot that must refuse every candidate.
        assertSlotsTake(DDPTBlocksDataGen.DNA_EXTRACTOR, DDPTItems.PETRI_DISH.get(), DDPTItems.FOSSILIZED_SOFT_TISSUE.get(), null);
        assertSlotsTake(DDPTBlocksDataGen.EMBRYO_INJECTOR, DDPTItems.EMBRYO.get(), Items.f_42279_, null);
        // The initiator's first three slots accept the same item, then come the DNA dish and the
        // test tube, then a slot that takes nothing.
        assertSlotsTake(DDPTBlocksDataGen.EMBRYO_INITIATOR, Items.f_42581_, Items.f_42581_, Items.f_42581_,
                DDPTItems.DNA_PETRI_DISH.get(), DDPTItems.TEST_TUBE.get(), null);
    }

    private void assertSlotsTake(RegistryObject<Block> machine, Item... takes) {
        AbstractContainerMenu menu = open(machine);
        // Ten candidates tried against each listed slot: item == takes[slot] is true for just the
        // expected item, so a slot must accept that one and refuse the other nine, and a null slot
        // must refuse all ten.
        List<Item> items = new ArrayList<>(List.of(Items.f_42450_, DDPTItems.ACID_BUCKET.get(), DDPTItems.PETRI_DISH.get(),
                DDPTItems.FOSSILIZED_SOFT_TISSUE.get(), DDPTItems.EMBRYO.get(), Items.f_42279_, Items.f_42581_,
                DDPTItems.DNA_PETRI_DISH.get(), DDPTItems.TEST_TUBE.get(), bone));
        // Only the first takes.length slots are checked; the player slots after them are not.
        for (int slot = 0; slot < takes.length; slot++) {
            for (Item item : items) {
                assertEquals(item == takes[slot], menu.f_38839_.get(slot).m_5857_(new ItemStack(item)), machine.getId() + " slot " + slot + " " + item);
            }
        }
    }

    @Test
    void theEmbryoInitiatorsThreeSlotsRefuseAnItemAnotherOfThemHolds() {
        AbstractContainerMenu menu = open(DDPTBlocksDataGen.EMBRYO_INITIATOR);
        // 64 of one item go straight into the middle slot of the three.
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42402_, 64));
        // Slots 0 and 2 now refuse that item while slot 0 still accepts a different one.
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42402_)));
        assertFalse(menu.f_38839_.get(2).m_5857_(new ItemStack(Items.f_42402_)));
        assertTrue(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42521_)));

        // Shift-click follows the same rule: with slot 1 full, more of its item finds no slot.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42402_, 5));
        player.m_150109_().m_6836_(1, new ItemStack(Items.f_42521_, 5));
        menu.m_150399_(6, 0, ClickType.QUICK_MOVE, player);
        menu.m_150399_(7, 0, ClickType.QUICK_MOVE, player);
        // All 5 stay in inventory slot 0: the only slot that would accept them is the full slot 1.
        assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
        assertEquals(Items.f_42521_, menu.f_38839_.get(0).m_7993_().m_41720_());
        // The other item went to slot 0, so slot 2 is left empty.
        assertFalse(menu.f_38839_.get(2).m_6657_());
    }

    @Test
    void shiftClickMovesInputsInAndMachineStacksOutToThePlayer() {
        // Arguments: the machine, its number of slots, the input slot the item should land in, and
        // that item.
        shiftClicks(DDPTBlocksDataGen.ACID_VAT, 4, 0, DDPTItems.ACID_BUCKET.get());
        shiftClicks(DDPTBlocksDataGen.DNA_EXTRACTOR, 3, 1, DDPTItems.FOSSILIZED_SOFT_TISSUE.get());
        shiftClicks(DDPTBlocksDataGen.EMBRYO_INITIATOR, 6, 4, DDPTItems.TEST_TUBE.get());
        shiftClicks(DDPTBlocksDataGen.EMBRYO_INJECTOR, 3, 0, DDPTItems.EMBRYO.get());
    }

    private void shiftClicks(RegistryObject<Block> machine, int machineSlots, int input, Item item) {
        // Clearing the inventory leaves slot 0 free for the output stack moved out below.
        player.m_150109_().m_6211_();
        AbstractContainerMenu menu = open(machine);
        // Player slots follow the machine's, hotbar first: inventory slot 9 is menu slot machineSlots + 9.
        player.m_150109_().m_6836_(9, new ItemStack(item));
        // This item is in no takes list of the slot test, so shift-clicking it finds no machine
        // slot and it stays in inventory slot 10.
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42450_));
        menu.m_150399_(machineSlots + 9, 0, ClickType.QUICK_MOVE, player);
        menu.m_150399_(machineSlots + 10, 0, ClickType.QUICK_MOVE, player);
        assertEquals(item, menu.f_38839_.get(input).m_7993_().m_41720_(), machine.getId().toString());
        assertEquals(Items.f_42450_, player.m_150109_().m_8020_(10).m_41720_());

        // The last machine slot is the output: its stack goes to the first free player slot.
        menu.f_38839_.get(machineSlots - 1).m_5852_(new ItemStack(DDPTItems.EMBRYO.get(), 2));
        menu.m_150399_(machineSlots - 1, 0, ClickType.QUICK_MOVE, player);
        assertFalse(menu.f_38839_.get(machineSlots - 1).m_6657_());
        // Both embryos land together in inventory slot 0, the first free one after the clear
        // above.
        assertEquals(2, player.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void aMachineKeepsItsSlotsAndValuesThroughASave() {
        MachineBlockEntity vat = place(DDPTBlocksDataGen.ACID_VAT);
        // Slot 2 and data index 1 are set while slot 0 stays empty, so the load is checked for
        // both a filled and an empty slot.
        vat.container.m_6836_(2, new ItemStack(DDPTItems.ACID_BUCKET.get()));
        vat.data.m_8050_(1, 7);

        // A new block entity of the machine type for the same pos and block state; loading the
        // vat's saved tag into it must restore slots and data.
        MachineBlockEntity loaded = DDPTBlockEntities.MACHINE.get().m_155264_(pos, vat.m_58900_());
        loaded.m_142466_(vat.m_187480_());
        assertTrue(loaded.container.m_8020_(0).m_41619_());
        assertEquals(DDPTItems.ACID_BUCKET.get(), loaded.container.m_8020_(2).m_41720_());
        assertEquals(7, loaded.data.m_6413_(1));
    }
}
