/*
 * Defines a tameable, rideable herbivore with a saddle slot, an optional 50-slot chest, GeckoLib
 * animations and random texture variants. Three synced entries (VARIANT, SADDLED, CHESTED) drive
 * rendering and behaviour. The inventory is rebuilt by createInventory whenever its size may
 * change, and the container listener keeps SADDLED in step with slot 0. Player interaction handles
 * feeding, taming, equipping, menu opening and mounting, and m_7023_ turns rider input into
 * movement. Saving writes the flags and non-empty slots; loading restores CHESTED before
 * rebuilding the inventory, so the slot count matches what was saved.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.IguaMenu;
import com.zalvavia.deadlydinospt.client.model.IguaModel;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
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

public class Igua extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * SADDLED mirrors whether slot 0 holds an item on the server side (see m_5757_), so clients
     * can read it without seeing the inventory.
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Igua.class, EntityDataSerializers.f_135035_);
    /**
     * CHESTED decides the inventory size, so it must be changed before createInventory is called.
     */
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Igua.class, EntityDataSerializers.f_135035_);
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.HERBI_FOOD);
    /**
     * Replaced wholesale by createInventory, so any reference to an older container stops
     * reflecting this entity's items once the size changes.
     */
    public SimpleContainer inventory;
    /**
     * Wraps whichever container is current; createInventory invalidates and replaces it, and
     * invalidateCaps clears it.
     */
    private LazyOptional<?> itemHandler = null;

    /**
     * Index into IguaModel.Variant, chosen at spawn and saved under "Variant".
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Igua.class, EntityDataSerializers.f_135028_);


    public Igua(EntityType<? extends Igua> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19811_ = true;

        // createInventory reads CHESTED, so that entry must already be registered by the time this
        // line runs; afterwards inventory is non-null.
        createInventory();
    }

    public Vec3 m_7939_() {
        return new Vec3(0.0D, (double) this.m_20192_() * 0.6F, this.m_20205_() * 1.3F);
    }

    /**
     * The f_22279_ value of 0.21 is also what m_7023_ applies as speed while ridden.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 90.0D)
                .m_22268_(Attributes.f_22281_, 9.0D)
                .m_22268_(Attributes.f_22279_, 0.21D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower numbers are higher priority in the goal selector; several goals share priorities
        // 0, 2 and 4 and are separated only by the flags they claim.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.6D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));


        // These two live in the second selector, f_21346_, alongside the target goals.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Moving shows "run" when m_5912_ or m_20160_ holds and "walk" otherwise; standing still
        // shows "sit" when m_21825_ holds, else "idle".
        if (event.isMoving()) {
            if (!this.m_5912_() && !this.m_20160_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            if (this.m_21825_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
            }
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Fires only when f_20911_ is set and the previous attack has finished; clearing f_20911_
        // afterwards means each trigger plays the clip exactly once, and markNeedsReload lets the
        // same clip restart.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The numbers are transition lengths in ticks: 3 between movement clips, 1 into the attack
        // clip.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damageAmount) {
        // A hit from a player for whom m_6047_ holds flips m_21839_ instead of dealing damage;
        // returning false reports that no damage was taken.
        if (source.m_7639_() instanceof Player player && player.m_6047_()) {
            if (this.m_21827_()) {
                this.m_21839_(false);
            } else {
                this.m_21839_(true);
            }
            return false;
        } else {
            return super.m_6469_(source, damageAmount);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Tamed branch: food heals while m_21223_ is below m_21233_, otherwise it may start
        // m_27595_; saddle and chest items equip; on the server, sneaking opens the menu and a
        // plain click mounts.
        if (this.m_21824_()) {
            if (this.m_6898_(itemstack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // Heals by the food's m_38744_ value, consuming one item through m_142075_.
                    this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemstack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemstack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            } else if (itemstack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                itemstack.m_41647_(player, this, hand);
                this.setSaddled(true);
                this.createInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (itemstack.m_150930_(Items.f_42009_) && this.isChestable() && !this.isChested()) {
                this.m_142075_(player, hand, itemstack);
                // CHESTED is set before createInventory, so the new container gets 51 slots; the
                // one existing slot (the saddle) is carried over.
                this.setChested(true);
                equipChest(SoundSource.NEUTRAL);
                this.createInventory();
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (!this.f_19853_.f_46443_) {
                if (player.m_6144_()) {
                    // The extra buffer carries the inventory size first and m_142049_ second, in
                    // that order.
                    NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, playerInventory, menuPlayer) -> new IguaMenu(containerId, playerInventory, this.inventory, this), this.m_5446_()), data -> {
                        data.writeInt(getInventorySize());
                        data.writeInt(this.m_142049_());
                    });
                    return InteractionResult.SUCCESS;
                } else if (this.m_6254_() && !this.m_21827_()){
                    this.doPlayerRide(player);
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            int nutrition = itemstack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemstack);
            // A 1-in-3 roll (nextInt(3) returns 0, 1 or 2); onAnimalTame returns true when the
            // tame event is cancelled, and in that case taming is skipped.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                // A failed roll still pays out: the nutrition value is passed to m_146758_.
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        return IguaModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }

        if (compound.m_128441_("Saddled")) {
            this.setSaddled(compound.m_128471_("Saddled"));
        }
        if (compound.m_128441_("Chested")) {
            this.setChested(compound.m_128471_("Chested"));
        }

        // Runs after Saddled and Chested are restored, so the rebuilt container already has the
        // saved size before slots are filled.
        this.createInventory();

        ListTag itemList = compound.m_128437_("Items", 10);
        for (int i = 0; i < itemList.size(); ++i) {
            CompoundTag itemCompound = itemList.m_128728_(i);
            // The byte is read signed, and the & 255 maps it to 0..255, e.g. -1 becomes 255;
            // entries at or beyond the current size are dropped.
            int slot = itemCompound.m_128445_("Slot") & 255;
            if (slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(itemCompound));
            }
        }
    }


    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128405_("Variant", this.getVariant());

        compound.m_128379_("Saddled", this.m_6254_());
        compound.m_128379_("Chested", this.isChested());

        // Only non-empty stacks are written; a 51-slot inventory fits in the byte-sized "Slot"
        // index.
        ListTag itemList = new ListTag();

        for (int i = 0; i < this.inventory.m_6643_(); ++i) {
            ItemStack itemstack = this.inventory.m_8020_(i);
            if (!itemstack.m_41619_()) {
                CompoundTag itemCompound = new CompoundTag();
                itemCompound.m_128344_("Slot", (byte)i);
                itemstack.m_41739_(itemCompound);
                itemList.add(itemCompound);
            }
        }
        compound.m_128365_("Items", itemList);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {

        // Picks uniformly from 0 up to one less than the number of variants, using a fresh Random
        // rather than the entity's f_19796_.
        this.setVariant(new Random().nextInt(IguaModel.Variant.values().length));

        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // True only when m_6162_ is false, m_21223_ is at least m_21233_, and m_27593_ holds.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        } else if (!(pOtherAnimal instanceof Igua)) {
            return false;
        } else {
            // Both partners must be Igua and pass canBeParent; an Igua is never paired with
            // itself.
            return this.canBeParent() && ((Igua) pOtherAnimal).canBeParent();
        }
    }

    public Igua getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Creates a fresh entity and assigns no variant to it here.
        return EntityTypes.IGUA_ENTITY.get().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(CHESTED, false);
    }

    public void m_7332_(Entity pPassenger) {
        if (this.m_20363_(pPassenger)) {
            // Seat offset relative to the body, rotated by the current yaw
            double offsetX = 0.0D;
            double offsetY = 2.8D;
            double offsetZ = -0.5D;
            // Worked example: at yaw 0 the rotated offset is (0, 2.8, -0.5); at yaw 90 it becomes
            // (0.5, 2.8, about 0), since the X term is -(-0.5)·sin 90 and the Z term is -0.5·cos
            // 90.
            double radYaw = Math.toRadians(this.m_146908_());

            double offsetXRotated = offsetX * Math.cos(radYaw) - offsetZ * Math.sin(radYaw);
            double offsetYRotated = offsetY;
            double offsetZRotated = offsetX * Math.sin(radYaw) + offsetZ * Math.cos(radYaw);

            double passengerX = this.m_20185_() + offsetXRotated;
            double passengerY = this.m_20186_() + offsetYRotated;
            double passengerZ = this.m_20189_() + offsetZRotated;

            pPassenger.m_6034_(passengerX, passengerY, passengerZ);
        }
    }

    @Nullable
    public Entity m_6688_() {
        // Returns the m_146895_ entity only when m_142480_ is that same entity; otherwise there is
        // no controller, and m_5807_ and the riding logic see null.
        return this.m_142480_() == m_146895_() ? m_146895_() : null;
    }

    // Slot 0 holds the saddle; a chest adds 50 more slots
    private int getInventorySize() {
        return isChested() ? 51 : 1;
    }

    private void createInventory() {
        // The old container is kept so its listener can be removed and its contents copied into
        // the new one.
        SimpleContainer oldInventory = this.inventory;
        this.inventory = new SimpleContainer(this.getInventorySize());

        if (oldInventory != null) {
            oldInventory.m_19181_(this);
            // Copies only as many slots as both containers share. Growing from 1 to 51 copies slot
            // 0; shrinking from 51 to 1 copies only slot 0.
            int slotsToCopy = Math.min(oldInventory.m_6643_(), this.inventory.m_6643_());

            for (int i = 0; i < slotsToCopy; ++i) {
                ItemStack itemstack = oldInventory.m_8020_(i);
                if (!itemstack.m_41619_()) {
                    this.inventory.m_6836_(i, itemstack.m_41777_());
                }
            }
        }
        this.inventory.m_19164_(this);
        // The old LazyOptional is invalidated so capability holders stop using the replaced
        // container; the new one wraps the current inventory.
        if (this.itemHandler != null) this.itemHandler.invalidate();
        this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.inventory));
    }

    protected void m_5907_() {
        // Server only. Besides the super drops, a chested entity drops a chest item, and every
        // inventory slot, including the saddle in slot 0, is spilled at its position.
        if (!this.f_19853_.f_46443_) {
            super.m_5907_();

            if (this.isChested()) {
                this.m_19998_(Items.f_42009_);
            }

            Containers.m_18998_(this.f_19853_, this, this.inventory);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // The item handler is exposed only while m_6084_ holds and a handler exists; any other
        // request goes to the super implementation.
        if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
            return this.itemHandler.cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before invalidating, so a getCapability call made during
            // invalidation cannot return the dead handler.
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    }

    public float getStepHeight() {
        return 1.0F;
    }

    public void m_7023_(Vec3 pTravelVector) {
        if (this.m_6084_()) {
            // The ridden branch applies only when a LivingEntity controls the mount; otherwise the
            // normal path runs with f_20887_ reset to 0.02.
            if (this.m_20160_() && this.m_5807_()) {
                LivingEntity rider = (LivingEntity) this.m_6688_();

                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_();
                // The body takes the rider's yaw but only half its pitch.
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());

                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                float strafe = rider.f_20900_ * 0.4F;
                float forward = rider.f_20902_ * 0.7F;
                // Reverse input is scaled again: a full backward input of -1 becomes -0.7, then
                // -0.175.
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }

                this.f_20887_ = this.m_6113_() * 0.1F;

                // When m_6109_ holds, the ridden speed comes from the f_22279_ attribute (0.21 by
                // default) and the scaled strafe and forward values drive super.m_7023_.
                // Otherwise, under a player rider, the motion is zeroed.
                if (this.m_6109_()) {
                    this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
                    super.m_7023_(new Vec3(strafe, pTravelVector.f_82480_, forward));
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_21043_(this, false);
                this.m_146872_();
            } else {
                this.f_20887_ = 0.02F;
                super.m_7023_(pTravelVector);
            }
        }
    }

    @Override
    public boolean m_5807_() {
        return this.m_6688_() instanceof LivingEntity;
    }

    @Override
    public boolean m_6094_() {
        // Returns false while m_20160_ holds.
        return !this.m_20160_();
    }

    public boolean m_6741_() {
        // Same checks as isChestable: m_6084_ true, m_6162_ false and m_21824_ true.
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource pSource) {
        // Putting the saddle in slot 0 is enough; the container listener then sets SADDLED on the
        // server.
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if (pSource != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, pSource, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean m_6254_() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    private void setSaddled(boolean pSaddled) {
        this.f_19804_.m_135381_(SADDLED, pSaddled);
    }

    @Override
    public boolean isChestable() {
        // The chest branch in m_6071_ also requires CHESTED to be false.
        return m_6084_() && !m_6162_() && m_21824_();
    }

    @Override
    public void equipChest(@Nullable SoundSource pSoundSource) {
        // Only plays the sound; the caller sets CHESTED and rebuilds the inventory.
        if (pSoundSource != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, pSoundSource, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean isChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    private void setChested(boolean pChested) {
        this.f_19804_.m_135381_(CHESTED, pChested);
    }

    protected void doPlayerRide(Player player) {
        // Server only; the player's yaw and pitch are aligned with the mount's before m_20329_
        // seats them.
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 pDirection, LivingEntity pLivingEntity) {
        double x = this.m_20185_() + pDirection.f_82479_;
        double y = this.m_142469_().f_82289_;
        double z = this.m_20189_() + pDirection.f_82481_;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for(Pose pose : pLivingEntity.m_7431_()) {
            pos.m_122169_(x, y, z);
            double maxY = this.m_142469_().f_82292_ + 0.75D;

            do {
                double floorHeight = this.f_19853_.m_45573_(pos);
                // A floor higher than maxY ends the scan for this pose, since every later block is
                // higher still.
                if (pos.m_123342_() + floorHeight > maxY) {
                    break;
                }

                if (DismountHelper.m_38439_(floorHeight)) {
                    AABB aabb = pLivingEntity.m_21270_(pose);
                    Vec3 dismountPos = new Vec3(x, pos.m_123342_() + floorHeight, z);
                    if (DismountHelper.m_38456_(this.f_19853_, pLivingEntity, aabb.m_82383_(dismountPos))) {
                        pLivingEntity.m_20124_(pose);
                        return dismountPos;
                    }
                }

                pos.m_122173_(Direction.UP);
            } while (pos.m_123342_() < maxY);
        }
        return null;
    }

    public Vec3 m_7688_(LivingEntity passenger) {

        // The side of the passenger's main arm is tried first: a right-handed passenger gets yaw +
        // 90. If neither side works, the passenger is left at m_20182_.
        Vec3 mainSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 mainSidePos = this.getDismountLocationInDirection(mainSide, passenger);
        if (mainSidePos != null) {
            return mainSidePos;
        } else {
            Vec3 otherSide = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 otherSidePos = this.getDismountLocationInDirection(otherSide, passenger);
            return otherSidePos != null ? otherSidePos : this.m_20182_();
        }
    }

    public void m_5757_(Container pInvBasic) {
        // Captured before the update so the sound plays only on a change from unsaddled to
        // saddled.
        boolean wasSaddled = this.m_6254_();
        if (!this.f_19853_.f_46443_) {
            // On the server, SADDLED follows whether slot 0 is non-empty, whether the saddle came
            // from the menu, m_5853_ or loading.
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }

        // The f_19797_ > 20 check keeps the sound from playing while slot 0 is first filled after
        // loading.
        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }

    }

    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Delegates to getBreedOffspring.
        return this.getBreedOffspring(pLevel, pOtherParent);
    }
}
