/*
 * Defines a large neutral swimmer that fights back when hurt and can carry a chest with its own
 * menu. Using a chest on a grown Basilo that has none sets the synced CHESTED flag and rebuilds
 * the container from 1 slot to 51. A sneaking use on the server opens BasiloMenu over that
 * container. Saving writes the flag and every non-empty slot; loading sets the flag and resizes
 * before restoring slots, so no saved index within 51 is lost. When it dies, the chest item and
 * all container stacks drop.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.client.menu.BasiloMenu;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.marine.base.AbstractNeutralMarineDino;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Neutral whale that can carry a chest. It leaves others be until one hurts it.
 */
public class Basilo extends AbstractNeutralMarineDino implements IAnimatable, Chestable {
    /**
     * Each instance gets its own factory, which GeckoLib reaches through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Registered against Basilo.class. It defaults to false in m_8097_ and is saved under
     * "Chested".
     */
    public static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Basilo.class, EntityDataSerializers.f_135035_);
    /**
     * updateInventory swaps in a new object, so the menu must be given the current reference at
     * the moment it opens.
     */
    public SimpleContainer inventory;

    public Basilo(EntityType<? extends Basilo> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
        // CHESTED is still false here, so the first container has one slot.
        this.updateInventory();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 150D)
                .m_22268_(Attributes.f_22281_, 10D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22278_, 1D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // It hunts nothing, but bites back at whoever hurts it.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 1.5D, true));
        // Whoever hurts it becomes the target, which the melee goal then chases at speed 1.5.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // One bite per swing, started from a stopped controller, as on the other marine creatures.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Movement animations blend over 3 ticks and the bite over 1.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean canBeParent() {
        // Health must be at least the maximum, so a wounded adult cannot breed.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_();
    }

    @Override
    public boolean canMate(WaterDino animal) {
        // Only another Basilo, and both must be grown and at full health.
        return animal != this && animal instanceof Basilo other && this.canBeParent() && other.canBeParent();
    }

    @Override
    public Basilo getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // A fresh Basilo from the registered type. The partner passed in is not used.
        return EntityTypes.BASILO_ENTITY.get().m_20615_(level);
    }

    /**
     * A chest goes on an adult that has none, using up the held one. A sneaking use opens its menu,
     * as on the other chestable creatures.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Both sides run this branch. isChestable refuses a second chest, so on a chested Basilo
        // the use falls through to the sneak check or the base class.
        if (itemStack.m_150930_(Items.f_42009_) && this.isChestable()) {
            this.m_142075_(player, hand, itemStack);
            // Sets CHESTED, resizes the container to 51 slots and plays the chest sound.
            this.equipChest(SoundSource.NEUTRAL);
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        // On the client, a sneaking use goes on to the base class.
        if (player.m_6144_() && !this.f_19853_.f_46443_) {
            // The buffer carries the inventory size and then this entity's id, the order BasiloMenu.create reads.
            NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((windowId, inventory, menuPlayer) -> new BasiloMenu(windowId, inventory, this.inventory, this), this.m_5446_()), buffer -> {
                // 1 before a chest is added, 51 after.
                buffer.writeInt(this.inventory.m_6643_());
                buffer.writeInt(this.m_142049_());
            });
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    /** Basilo takes no saddle, so its menu's saddle slot stays off. */
    public boolean m_6741_() {
        return false;
    }

    @Override
    public boolean isChestable() {
        // Must be alive, grown and chestless. Unlike the land creatures, no taming is needed.
        return this.m_6084_() && !this.m_6162_() && !this.isChested();
    }

    @Override
    public void equipChest(@Nullable SoundSource source) {
        // The flag is set before the resize because updateInventory reads isChested() to choose 51
        // slots.
        this.f_19804_.m_135381_(CHESTED, true);
        this.updateInventory();
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    /**
     * Slot 0 is the menu's saddle slot; a chest adds 50 more. The stacks of the old container move
     * over as far as the new one has room.
     */
    private void updateInventory() {
        SimpleContainer old = this.inventory;
        // Example: adding a chest goes from 1 slot to 51 and carries over slot 0. Going from 51 to
        // 1 keeps only slot 0.
        this.inventory = new SimpleContainer(this.isChested() ? 51 : 1);
        for (int i = 0; old != null && i < Math.min(old.m_6643_(), this.inventory.m_6643_()); ++i) {
            this.inventory.m_6836_(i, old.m_8020_(i));
        }
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // The chest item is not held in the container, so it drops on its own before the
        // container's stacks spill.
        if (this.isChested()) {
            this.m_19998_(Items.f_42009_);
        }
        Containers.m_18998_(this.f_19853_, this, this.inventory);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Must be registered before the constructor's updateInventory reads isChested().
        this.f_19804_.m_135372_(CHESTED, false);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128379_("Chested", this.isChested());
        ListTag items = new ListTag();
        // Only non-empty slots are written, each with its index as a byte that fits all 51
        // indexes.
        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            if (!this.inventory.m_8020_(i).m_41619_()) {
                CompoundTag slot = new CompoundTag();
                slot.m_128344_("Slot", (byte) i);
                this.inventory.m_8020_(i).m_41739_(slot);
                items.add(slot);
            }
        }
        compoundTag.m_128365_("Items", items);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // The chest flag first, so the container has room for every saved slot.
        this.f_19804_.m_135381_(CHESTED, compoundTag.m_128471_("Chested"));
        this.updateInventory();
        // 10 is the compound tag type, so only compound entries are read.
        ListTag items = compoundTag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); ++i) {
            CompoundTag slot = items.m_128728_(i);
            // Masking with 255 turns the signed byte into 0 to 255. Indexes at or beyond the
            // current size, such as 60 on a 51-slot container, are skipped.
            int index = slot.m_128445_("Slot") & 255;
            if (index < this.inventory.m_6643_()) {
                this.inventory.m_6836_(index, ItemStack.m_41712_(slot));
            }
        }
    }
}
