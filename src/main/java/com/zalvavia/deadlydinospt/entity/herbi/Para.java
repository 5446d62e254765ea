/*
 * Defines a tamable, rideable mob that can carry a chest and is animated through GeckoLib. Three
 * synced values (variant, saddled and chested) choose the texture, the inventory size and the
 * interaction branches. They are saved to and loaded from NBT together with every non-empty
 * inventory slot. The inventory is a SimpleContainer that updateInventory replaces on
 * construction, load, saddling and chesting, copying the stacks across and issuing a new
 * item-handler capability. The entity registers itself as a listener on that container, so on the
 * server the contents of slot 0 decide the saddled flag.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.menu.ParaMenu;
import com.zalvavia.deadlydinospt.client.model.ParaModel;
import com.zalvavia.deadlydinospt.entity.Chestable;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;
import com.google.common.collect.UnmodifiableIterator;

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

public class Para extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable, Chestable {
   private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
   /**
    * Boolean flags whose defaults are registered in m_8097_. SADDLED is written both by setSaddled
    * during interaction and by m_5757_ from slot 0.
    */
   private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Para.class, EntityDataSerializers.f_135035_);
   private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(Para.class, EntityDataSerializers.f_135035_);
   /**
    * Every item in the vegetables tag counts as food for the tempting goal, for healing, for
    * breeding and for taming attempts.
    */
   private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
   /**
    * Replaced rather than resized by updateInventory, so code holding the old reference sees a
    * container that no longer updates the entity.
    */
   public SimpleContainer inventory;
   /**
    * Null until the constructor's updateInventory call, and again after invalidateCaps;
    * getCapability and updateInventory both check for that.
    */
   private LazyOptional<?> itemHandler = null;

   /**
    * Holds an ordinal into ParaModel.Variant. It is picked at random in m_6518_ and read back by
    * getTextureLocation.
    */
   private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Para.class, EntityDataSerializers.f_135028_);

   public Para(EntityType<? extends TamableAnimal> type, Level world) {
      super(type, world);
      this.f_19811_ = true;
      // CHESTED starts false, so the first container built here has a single slot.
      this.updateInventory();
   }

   /**
    * The 0.27 value set under Attributes.f_22279_ is the same attribute m_7023_ reads as the speed
    * while ridden.
    */
   public static AttributeSupplier.Builder createAttributes() {
      return Mob.m_21552_()
              .m_22268_(Attributes.f_22276_, 120.0D)
              .m_22268_(Attributes.f_22281_, 14.0D)
              .m_22268_(Attributes.f_22279_, 0.27D)
              .m_22268_(Attributes.f_22278_, 1.0D);
   }

   protected SoundEvent m_7515_() {
      return SoundEvents.f_11974_;
   }

   @Nullable
   protected SoundEvent m_7975_(DamageSource p_33034_) {
      return SoundEvents.f_12285_;
   }

   protected void m_7355_(BlockPos pos, BlockState blockIn) {
      this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
   }

   /**
    * Movement goals go to f_21345_ and the owner-related targeting goals to f_21346_. Lower
    * numbers win when goals conflict, and several goals share priorities 0, 1, 2 and 4.
    */
   protected void m_8099_() {
      super.m_8099_();
      this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
      this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
      this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
      this.f_21345_.m_25352_(4, new FloatGoal(this));
      this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
      this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
      this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
      this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
      this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1D, 10F, 2F, false));
      this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
      this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
      this.f_21345_.m_25352_(2, new DinoMeleeGoal(this, 1.0D, true));
   }

   /**
    * While moving, plays a looping "run" when m_5912_ or m_20160_ is true and "walk" otherwise.
    * When standing still it plays "sit" if m_21825_ holds, else "idle". It always continues.
    */
   private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
      if (event.isMoving()) {
         if (!this.m_5912_() && !this.m_20160_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
         } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
         }
      } else if (this.m_21825_()) {
         event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
      } else {
      event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
      }

      return PlayState.CONTINUE;
   }

   /**
    * Starts the one-shot attack only once this controller has stopped, then clears f_20911_ so the
    * same swing does not restart it. markNeedsReload makes a repeat of the same animation play
    * from the start.
    */
   private PlayState attackPredicate(AnimationEvent event) {
      if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
         event.getController().markNeedsReload();
         event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
         this.f_20911_ = false;
      }

      return PlayState.CONTINUE;
   }

   public void registerControllers(AnimationData data) {
      // The movement controller blends over 3 ticks and the attack controller over 1. The two run
      // separately, each with its own predicate.
      data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
      data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
   }

   public AnimationFactory getFactory() {
      return this.factory;
   }

   public boolean m_6898_(ItemStack p_70877_1_) {
      return FOOD_ITEMS.test(p_70877_1_);
   }

   /**
    * When the source's m_7639_ is a player for whom m_6047_ is true, the m_21827_ flag is flipped
    * through m_21839_ and false is returned without calling super, so the hit deals nothing. Every
    * other source goes to the superclass.
    */
   public boolean m_6469_(DamageSource p_70097_1_, float p_70097_2_) {
      if (p_70097_1_.m_7639_() instanceof Player) {
         if (((Player)p_70097_1_.m_7639_()).m_6047_()) {
            if (this.m_21827_()) {
               this.m_21839_(false);
            } else {
               this.m_21839_(true);
            }

            return false;
         }
      }

      return super.m_6469_(p_70097_1_, p_70097_2_);
   }

   /**
    * The outer branch splits on m_21824_. In that branch, food heals or breeds, a saddle or a
    * chest is equipped, a sneaking player opens ParaMenu, and otherwise a saddled entity that is
    * not sitting is mounted. In the other branch, food is a taming attempt.
    */
   public InteractionResult m_6071_(Player player, InteractionHand hand) {
      ItemStack itemstack = player.m_21120_(hand);
      if (this.m_21824_()) {
         if (this.m_6898_(itemstack)) {
            // Healing comes first, so food offered below full health never reaches the breeding
            // check.
            if (this.m_21223_() < this.m_21233_()) {
               this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
               this.m_142075_(player, hand, itemstack);
               this.m_146859_(GameEvent.f_157771_, this.m_146901_());
               return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }

            // Breeding starts only on the server and only when m_5957_ allows it. The client drops
            // to the final m_19078_ result.
            if (this.m_5957_() && !this.f_19853_.f_46443_) {
               this.m_142075_(player, hand, itemstack);
               this.m_27595_(player);
               this.m_146859_(GameEvent.f_157771_, this.m_146901_());
               return InteractionResult.SUCCESS;
            }
         } else {
            // m_6741_ requires the entity to be alive, not a baby and m_21824_.
            if (itemstack.m_150930_(Items.f_42450_) && this.m_6741_()) {
               itemstack.m_41647_(player, this, hand);
               this.setSaddled(true);
               // The size depends only on CHESTED, so this rebuild keeps the slot count and
               // contents but replaces the capability handler.
               this.updateInventory();
               return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }

            if (itemstack.m_150930_(Items.f_42009_) && this.isChestable() && !this.isChested()) {
               this.m_142075_(player, hand, itemstack);
               // CHESTED must be set before updateInventory, so that getInventorySize returns 51
               // and the old slot 0 is copied into the larger container.
               this.setChested(true);
               this.equipChest(SoundSource.NEUTRAL);
               this.updateInventory();
               return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }

            // The ServerPlayer cast below relies on this server-side check.
            if (!this.f_19853_.f_46443_) {
               if (player.m_6144_()) {
                  NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((containerId, playerInventory, menuPlayer) -> new ParaMenu(containerId, playerInventory, this.inventory, this), this.m_5446_()), (data) -> {
                     // The buffer carries two ints, the inventory size then m_142049_, written in
                     // that order.
                     data.writeInt(this.getInventorySize());
                     data.writeInt(this.m_142049_());
                  });

                  return InteractionResult.SUCCESS;
               }

               // Mounting needs SADDLED true and m_21827_ false.
               if (this.m_6254_() && !this.m_21827_()) {
                  this.doPlayerRide(player);
                  return InteractionResult.SUCCESS;
               }
            }
         }
      } else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_) {
         this.m_142075_(player, hand, itemstack);
         // nextInt(3) == 0 gives a one-in-three chance. A true result from
         // ForgeEventFactory.onAnimalTame blocks taming even on a winning roll, and the food is
         // still used.
         if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
            this.m_21828_(player);
            return InteractionResult.SUCCESS;
         }
      }

      return InteractionResult.m_19078_(this.f_19853_.f_46443_);
   }

   public ResourceLocation getTextureLocation() {
      // The synced int is mapped back through variantFromOrdinal, so the stored value must be a
      // valid ordinal of ParaModel.Variant.
      return ParaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
   }

   /*
    * Variants
    */

   public int getVariant() {
      return this.f_19804_.m_135370_(VARIANT);
   }

   public void setVariant(int variant) {
      this.f_19804_.m_135381_(VARIANT, variant);
   }

   /**
    * Missing keys leave the defaults in place. Chested is read before updateInventory so that the
    * container already has 51 slots when the chest items are placed.
    */
   public void m_7378_(CompoundTag nbt) {
      super.m_7378_(nbt);
      if (nbt.m_128441_("Variant")) {
         this.setVariant(nbt.m_128451_("Variant"));
      }
      if (nbt.m_128441_("Saddled")) {
         this.setSaddled(nbt.m_128471_("Saddled"));
      }
      if (nbt.m_128441_("Chested")) {
         this.setChested(nbt.m_128471_("Chested"));
      }

      this.updateInventory();
      // Type 10 selects compound entries only.
      ListTag listTag = nbt.m_128437_("Items", 10);

      for(int i = 0; i < listTag.size(); ++i) {
         CompoundTag itemTag = listTag.m_128728_(i);
         // The mask reads the stored byte as unsigned, 0 to 255. A slot at or above the current
         // size is skipped; for example, slot 7 is dropped when Chested is false and only slot 0
         // exists.
         int slot = itemTag.m_128445_("Slot") & 255;
         if (slot < this.inventory.m_6643_()) {
            this.inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
         }
      }
   }

   public void m_7380_(CompoundTag nbt) {
      super.m_7380_(nbt);
      nbt.m_128405_("Variant", this.getVariant());
      nbt.m_128379_("Saddled", this.m_6254_());
      nbt.m_128379_("Chested", this.isChested());
      // Items are saved chested or not, so slot 0's saddle is kept too.
      ListTag listTag = new ListTag();

      for(int i = 0; i < this.inventory.m_6643_(); ++i) {
         ItemStack itemstack = this.inventory.m_8020_(i);
         if (!itemstack.m_41619_()) {
            CompoundTag itemTag = new CompoundTag();
            // At most 51 slots (indices 0 to 50) exist, so the index fits in a byte, and loading
            // masks it back with & 255.
            itemTag.m_128344_("Slot", (byte)i);
            itemstack.m_41739_(itemTag);
            listTag.add(itemTag);
         }
      }

      nbt.m_128365_("Items", listTag);
   }

   @Nullable
   public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData groupData, @Nullable CompoundTag nbt) {
      // The variant is drawn uniformly over all enum values from a new Random, not from f_19796_.
      this.setVariant(new Random().nextInt(ParaModel.Variant.values().length));

      return super.m_6518_(world, difficulty, reason, groupData, nbt);
   }

   /**
    * True only for an entity that is not a baby, is at full health, and for which m_27593_ holds.
    */
   public boolean canBeParent() {
      if (!this.m_6162_() && this.m_21223_() >= this.m_21233_()) {
         return this.m_27593_();
      } else {
         return false;
      }
   }

   /*
    * Breeding
    */
   public boolean m_7848_(Animal animal) {
      // Mating needs a different Para instance, and both sides must pass canBeParent.
      if (animal == this) {
         return false;
      } else if (!(animal instanceof Para)) {
         return false;
      } else {
         return this.canBeParent() && ((Para)animal).canBeParent();
      }
   }

   public Para getBreedOffspring(ServerLevel server, AgeableMob parent) {
      // The offspring is a new instance from the registered type; nothing is copied from either
      // parent.
      return EntityTypes.PARA_ENTITY.get().m_20615_(server);
   }

   /*
    * Saddling, Riding, Chests, and their supporting stuff
    */

   protected void m_8097_() {
      // Registers the three synced values with their defaults: variant 0, not saddled and not
      // chested.
      super.m_8097_();
      this.f_19804_.m_135372_(VARIANT, 0);
      this.f_19804_.m_135372_(SADDLED, false);
      this.f_19804_.m_135372_(CHESTED, false);
   }

   public void m_7332_(Entity rider) {
      // The seat is 4.2 above and 0.8 behind the origin, rotated by yaw. At yaw 0 the offset is
      // (0, 4.2, -0.8). At yaw 90, x = 0.8 · sin 90° = 0.8 and z = -0.8 · cos 90° = 0, giving
      // (0.8, 4.2, 0).
      if (this.m_20363_(rider)) {
         double passengerYOffset = 4.2D;
         double passengerZOffset = -0.8D;

         // rotate the seat offset by the body's yaw
         double radianYaw = Math.toRadians(this.m_146908_());
         double xRotated = 0D * Math.cos(radianYaw) - passengerZOffset * Math.sin(radianYaw);
         double yRotated = passengerYOffset;
         double zRotated = 0D * Math.sin(radianYaw) + passengerZOffset * Math.cos(radianYaw);

         double newX = this.m_20185_() + xRotated;
         double newY = this.m_20186_() + yRotated;
         double newZ = this.m_20189_() + zRotated;

         rider.m_6034_(newX, newY, newZ);
      }
   }

   private int getInventorySize() {
      // Gives slot 0 plus 50 more slots when chested, otherwise only slot 0.
      return this.isChested() ? 51 : 1;
   }

   private void updateInventory() {
      SimpleContainer tempInventory = this.inventory;
      this.inventory = new SimpleContainer(this.getInventorySize());
      if (tempInventory != null) {
         // The old container stops notifying this entity, so edits to a stale reference no longer
         // reach m_5757_.
         tempInventory.m_19181_(this);

         // Copies the smaller of the two sizes. Going from 51 slots to 1 keeps only slot 0, and
         // whatever sat in slots 1 to 50 is not carried into the new container.
         int slotsToCopy = Math.min(tempInventory.m_6643_(), this.inventory.m_6643_());

         for(int j = 0; j < slotsToCopy; ++j) {
            ItemStack itemstack = tempInventory.m_8020_(j);
            if (!itemstack.m_41619_()) {
               this.inventory.m_6836_(j, itemstack.m_41777_());
            }
         }
      }

      // The listener is added after the copy, so filling the new container does not trigger
      // m_5757_ and the saddle flag stays as the caller set it.
      this.inventory.m_19164_(this);
      // A handler handed out earlier is invalidated, since it points at the old container, and a
      // new one is built on every rebuild.
      if (this.itemHandler != null) this.itemHandler.invalidate();
      this.itemHandler = LazyOptional.of(() -> new InvWrapper(this.inventory));
   }

   protected void m_5907_() {
      // Runs only on the server. After the superclass drops, a chested entity drops one chest
      // item, then every stack in the container, slot 0 included, is spilled at its position.
      if (!this.f_19853_.f_46443_) {
         super.m_5907_();
         if (this.isChested()) {
            this.m_19998_(Items.f_42009_);
         }

         Containers.m_18998_(this.f_19853_, this, this.inventory);
      }

   }

   public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
      // The handler is offered only while m_6084_ holds and one exists. Other capabilities go to
      // the superclass.
      if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
         return this.itemHandler.cast();
      } else {
         return super.getCapability(capability, facing);
      }
   }

   public void invalidateCaps() {
      super.invalidateCaps();
      if (this.itemHandler != null) {
         // The field is cleared before invalidating, so the null checks in getCapability and
         // updateInventory skip the retired handler.
         LazyOptional<?> oldHandler = this.itemHandler;
         this.itemHandler = null;
         oldHandler.invalidate();
      }

   }

   public float getStepHeight() {
      // Lets the entity walk up full one-block rises.
      return 1.0F;
   }

   public void m_7023_(Vec3 p_21280_) {
      if (this.m_6084_()) {
         // Steers from input only when carrying someone and m_5807_ finds a living controller.
         // Otherwise f_20887_ goes back to 0.02 and the normal travel runs.
         if (this.m_20160_() && this.m_5807_()) {
            LivingEntity rider = (LivingEntity)this.m_6688_();

            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            // The body and head take the rider's yaw and half of the rider's pitch.
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;
            float strafe = rider.f_20900_ * 0.4F;
            float forward = rider.f_20902_ * 0.7F;
            // Reverse is cut further: full back input of -1 becomes -1 × 0.7 × 0.25 = -0.175,
            // while full forward stays 0.7.
            if (forward <= 0.0F) {
               forward *= 0.25F;
            }

            this.f_20887_ = this.m_6113_() * 0.1F;
            // Only when m_6109_ holds does the entity move from the scaled rider input at the
            // attribute speed. Otherwise a player rider's case zeroes the velocity.
            if (this.m_6109_()) {
               this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
               super.m_7023_(new Vec3(strafe, p_21280_.f_82480_, forward));
            } else if (rider instanceof Player) {
               this.m_20256_(Vec3.f_82478_);
            }

            this.m_21043_(this, false);
            this.m_146872_();
         } else {
            this.f_20887_ = 0.02F;
            super.m_7023_(p_21280_);
         }
      }
   }

   public boolean m_5807_() {
      // Only a LivingEntity returned by m_6688_ counts, which is also what the cast in m_7023_
      // depends on.
      return this.m_6688_() instanceof LivingEntity;
   }

   public boolean m_6094_() {
      // Returns false while anything rides it.
      return !this.m_20160_();
   }

   /**
    * Uses the same conditions as isChestable.
    */
   public boolean m_6741_() {
      return this.m_6084_() && !this.m_6162_() && this.m_21824_();
   }

   public void m_5853_(@Nullable SoundSource soundSource) {
      // Puts a fresh saddle into slot 0. Through m_5757_ this sets SADDLED on the server. A null
      // source only skips the sound.
      this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
      if (soundSource != null) {
         this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, soundSource, 0.5F, 1.0F);
      }
   }

   public boolean m_6254_() {
      return this.f_19804_.m_135370_(SADDLED);
   }

   private void setSaddled(boolean value) {
      this.f_19804_.m_135381_(SADDLED, value);
   }

   public boolean isChestable() {
      return this.m_6084_() && !this.m_6162_() && this.m_21824_();
   }

   /**
    * Only plays the sound; the caller changes CHESTED and the inventory.
    */
   public void equipChest(@Nullable SoundSource soundSource) {
      if (soundSource != null) {
         this.f_19853_.m_6269_(null, this, SoundEvents.f_12078_, soundSource, 0.5F, 1.0F);
      }
   }

   public boolean isChested() {
      return this.f_19804_.m_135370_(CHESTED);
   }

   private void setChested(boolean value) {
      this.f_19804_.m_135381_(CHESTED, value);
   }

   protected void doPlayerRide(Player player) {
      // Runs on the server only. The player first takes the entity's yaw and pitch, so the rider
      // faces the same way once m_20329_ seats them.
      if (!this.f_19853_.f_46443_) {
         player.m_146922_(this.m_146908_());
         player.m_146926_(this.m_146909_());
         player.m_20329_(this);
      }

   }

   @Nullable
   public Entity m_6688_() {
      // Returns the first passenger only when it is the same entity as m_142480_. Any other
      // passenger gets null and cannot steer.
      return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
   }

   @Nullable
   private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity entity) {
      double x = this.m_20185_() + direction.f_82479_;
      double y = this.m_142469_().f_82289_;
      double z = this.m_20189_() + direction.f_82481_;
      BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
      UnmodifiableIterator iterator = entity.m_7431_().iterator();

      while(iterator.hasNext()) {
         Pose pose = (Pose)iterator.next();
         // Each pose starts again from the base height.
         pos.m_122169_(x, y, z);
         double maxY = this.m_142469_().f_82292_ + 0.75D;

         do {
            double floorHeight = this.f_19853_.m_45573_(pos);
            if (pos.m_123342_() + floorHeight > maxY) {
               break;
            }

            if (DismountHelper.m_38439_(floorHeight)) {
               AABB boundingBox = entity.m_21270_(pose);
               Vec3 dismountPos = new Vec3(x, pos.m_123342_() + floorHeight, z);
               if (DismountHelper.m_38456_(this.f_19853_, entity, boundingBox.m_82383_(dismountPos))) {
                  entity.m_20124_(pose);
                  return dismountPos;
               }
            }

            pos.m_122173_(Direction.UP);
         } while(pos.m_123342_() < maxY);
      }

      return null;
   }

   public Vec3 m_7688_(LivingEntity passenger) {
      // Tries the side of the passenger's main arm first (yaw + 90 for RIGHT, yaw - 90 for LEFT),
      // then the opposite side. If neither works, it falls back to the entity's own position.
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

   /**
    * Slot 0 is the saddle slot, and SADDLED is driven by whether it is empty, on the server only.
    * wasSaddled holds the old state, so the sound plays only on a false-to-true change and never
    * while f_19797_ is 20 or less.
    */
   public void m_5757_(Container inventory) {
      boolean wasSaddled = this.m_6254_();
      if (!this.f_19853_.f_46443_) {
         this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
      }

      if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
         this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
      }
   }

   /**
    * Delegates to getBreedOffspring, so both paths yield a new Para from the registered type.
    */
   public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
      return this.getBreedOffspring(level, mob);
   }
}
