/*
 * Defines a rideable herbivore mob whose saddle state and texture variant live in two synchronized
 * data entries, SADDLED and VARIANT, which m_8097_ registers, m_7380_ stores under the "Saddled"
 * and "Variant" tags and m_7378_ reads back. Player interaction in m_6071_ routes the held stack
 * to healing, breeding, taming, saddling, the m_21839_ toggle or mounting, while m_6469_ lets an
 * owner take the saddle off and m_5907_ drops it. Once a rider is seated, m_7023_ turns the
 * rider's input into movement, m_7332_ places the rider and m_7688_ searches both flanks for a
 * place to dismount. Two GeckoLib controllers pick looped walk, run, sit or idle clips and a
 * one-shot attack clip from the entity's state.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.AvaModel;
import com.zalvavia.deadlydinospt.entity.ai.TamableDestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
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
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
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

    public class Ava extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable {

        /**
         * Per-instance GeckoLib animation state, handed to the library through getFactory.
         */
        private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
        /**
         * Synchronized saddle flag: m_8097_ gives it a default of false, m_6254_ reads it and
         * setSaddled writes it.
         */
        private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Ava.class, EntityDataSerializers.f_135035_);

        /**
         * Any item in the VEGETABLES tag counts as food: m_6898_ uses it, and so do the two tempt
         * goals that share it.
         */
        private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
        /**
         * Slot 0 of this container decides the saddle flag whenever m_5757_ is told of a change.
         */
        public SimpleContainer inventory;

        /**
         * getCapability hands this out only while it is non-null; invalidateCaps sets it back to
         * null.
         */
        private LazyOptional<?> itemHandler = null;

        /**
         * Synchronized index into AvaModel.Variant, with a default of 0 from m_8097_; m_6518_
         * picks a random value at spawn and getTextureLocation turns it into a texture.
         */
        private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Ava.class, EntityDataSerializers.f_135028_);

        public Ava(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
            super(pEntityType, pLevel);
            this.f_19811_ = true;
        }

        /**
         * Base attribute values layered on Mob.m_21552_(); the f_22279_ value of 0.14 is read
         * again in m_7023_ while a rider steers.
         */
        public static AttributeSupplier.Builder createAttributes() {
            return Mob.m_21552_()
                    .m_22268_(Attributes.f_22276_, 20D)
                    .m_22268_(Attributes.f_22281_, 0D)
                    .m_22268_(Attributes.f_22279_, 0.14)
                    .m_22268_(Attributes.f_22288_, 1D)
                    .m_22268_(Attributes.f_22278_, 0.1);
        }

        @Override
        protected SoundEvent m_7515_() {
            return SoundEvents.f_11974_;
        }

        @Nullable
        protected SoundEvent m_7975_(DamageSource damageSourceIn) {
            return SoundEvents.f_12285_;
        }

        protected void m_7355_(BlockPos pPos, BlockState pBlock) {
            // Step sound is played with the fixed values 0.15F and 0.5F whatever the block state
            // is.
            this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
        }

        @Override
        protected void m_8099_() {
            super.m_8099_();
            this.f_21345_.m_25352_(1, new FloatGoal(this));
            this.f_21345_.m_25352_(2, new TamableDestroyCropsGoal(this, this));
            this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
            // This tempt goal moves at speed 1.25 toward players holding any of the four listed
            // items, separate from the FOOD_ITEMS tempt goals.
            this.f_21345_.m_25352_(3, new TemptGoal(this, 1.25D, Ingredient.m_43929_(new ItemLike[]{Items.f_42732_,
                    Items.f_42405_, Items.f_42619_, Items.f_42620_}), false));
            this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 1.0, 10.0F, 2F, false));
            this.f_21345_.m_25352_(4, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
            this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
            this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
            this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0));
            this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25));
            this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
            this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0, 10.0F, 2F, false));
        }

        /**
         * Food test used by m_6071_ for the healing, breeding and taming branches; it matches
         * whatever FOOD_ITEMS matches.
         */
        public boolean m_6898_(ItemStack pStack) {
            return FOOD_ITEMS.test(pStack);
        }

        public boolean m_6469_(DamageSource pSource, float pAmount) {
            // Only on the server, an owner's hit that passes m_6144_ on a tamed, saddled Ava takes
            // the saddle off instead of doing damage. The owner gets a fresh f_42450_ item, dropped
            // if it doesn't fit, and the hit is absorbed by returning false. All other sources
            // take normal damage.
            if (pSource.m_7639_() instanceof Player player && (player.m_6144_() && !this.f_19853_.f_46443_ && this.m_21824_() && this.m_6254_() && this.m_21830_(player))) {
                ItemStack item = new ItemStack(Items.f_42450_);
                if (!player.m_36356_(item)) player.m_36176_(item, false);
                this.setSaddled(false);
                return false;
            } else {
                return super.m_6469_(pSource, pAmount);
            }
        }

        /**
         * Gives a result for the held stack; the branches are tried in order and the first one
         * that applies returns.
         */
        public InteractionResult m_6071_(Player player, InteractionHand hand) {
            ItemStack itemstack = player.m_21120_(hand);
            if (this.m_21824_()) {
                if (this.m_6898_(itemstack)) {
                    // Food heals only while m_21223_ is below m_21233_, by the m_38744_ value of
                    // the stack's food properties; at the maximum, control falls to the breeding
                    // check.
                    if (this.m_21223_() < this.m_21233_()) {
                        this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                        this.m_142075_(player, hand, itemstack);
                        this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                        // The result depends on the f_46443_ side flag, so client and server
                        // report the same action.
                        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                    }

                    // At the maximum, food triggers m_27595_ only on the server and only when
                    // m_5957_ holds; otherwise the method falls through to the final return.
                    if (this.m_5957_() && !this.f_19853_.f_46443_) {
                        this.m_142075_(player, hand, itemstack);
                        this.m_27595_(player);
                        this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                        return InteractionResult.SUCCESS;
                    }
                } else {
                    // A saddle is applied only when m_6741_ holds (m_6084_, not m_6162_, and
                    // m_21824_); m_41647_ runs with player, this and hand before SADDLED is set.
                    if (itemstack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                        itemstack.m_41647_(player, this, hand);
                        this.setSaddled(true);
                        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                    }
                    // When m_6047_ holds, m_21839_ gets the opposite of m_21827_: a true m_21827_
                    // passes false, and a false one passes true.
                    if (player.m_6047_()) {
                        if (this.m_21827_()) {
                            this.m_21839_(false);
                        } else {
                            this.m_21839_(true);
                        }
                        return InteractionResult.SUCCESS;
                    }
                    if (itemstack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                        itemstack.m_41647_(player, this, hand);
                        this.setSaddled(true);
                        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                    }
                    // Mounting needs SADDLED and a false m_21827_; doPlayerRide then does the work
                    // on the server only.
                    if (this.m_6254_() && !this.m_21827_()) {
                        this.doPlayerRide(player);
                        return InteractionResult.SUCCESS;
                    }
                }
            } else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_) {
                this.m_142075_(player, hand, itemstack);
                // nextInt(3) == 0 gives a one-in-three chance, and m_21828_ runs only when
                // ForgeEventFactory.onAnimalTame returns false.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                    this.m_21828_(player);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }

        /*=========================ANIMATIONS=========================*/

        private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
            // While moving, "walk" plays unless m_5912_ or m_20160_ is true, in which case "run"
            // plays instead.
            if (event.isMoving()) {
                if (!this.m_5912_() && !this.m_20160_()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
                } else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
                }
                return PlayState.CONTINUE;
            }

            // When standing still, m_21825_ picks "sit"; otherwise "idle" loops.
            if (this.m_21825_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sit", ILoopType.EDefaultLoopTypes.LOOP));
                return PlayState.CONTINUE;
            }

            else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
                return PlayState.CONTINUE;
            }

        }


        private PlayState attackPredicate(AnimationEvent pState) {
            // The attack clip starts only when f_20911_ is set and the controller has stopped, so
            // a clip that is still playing is never cut short.
            if (this.f_20911_ && pState.getController().getAnimationState().equals(AnimationState.Stopped)) {
                // Marking a reload lets the same one-shot clip play again on a later swing.
                pState.getController().markNeedsReload();
                pState.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                // Clearing the flag after the clip starts keeps one swing from starting the clip
                // more than once.
                this.f_20911_ = false;

            }
            return PlayState.CONTINUE;
        }

        @Override
        public void registerControllers(AnimationData data) {
            // The movement controller blends over 3 ticks and the attack controller over 1, so
            // both clips can layer.
            data.addAnimationController(new AnimationController(this, "controller",3f, this::predicate));
            data.addAnimationController(new AnimationController(this, "attackController",1f,  this::attackPredicate));
        }

        @Override
        public AnimationFactory getFactory() {
            return this.factory;
        }

        public ResourceLocation getTextureLocation() {
            // VARIANT is turned back into an AvaModel.Variant through variantFromOrdinal to get
            // the texture.
            return AvaModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
        }

        public int getVariant() {
            return this.f_19804_.m_135370_(VARIANT);
        }
        public void setVariant(int variant) {
            this.f_19804_.m_135381_(VARIANT, variant);
        }

        /**
         * A missing tag leaves the m_8097_ defaults in place: VARIANT stays 0 and SADDLED stays
         * false.
         */
        public void m_7378_(CompoundTag compound) {
            super.m_7378_(compound);
            if (compound.m_128441_("Variant")) {
                this.setVariant(compound.m_128451_("Variant"));
            }

            if (compound.m_128441_("Saddled")) {
                this.setSaddled(compound.m_128471_("Saddled"));
            }

        }

        public void m_7380_(CompoundTag compound) {
            super.m_7380_(compound);
            // Both keys are always written, so the tags read in m_7378_ are present on any entity
            // this method has saved.
            compound.m_128405_("Variant", this.getVariant());
                compound.m_128379_("Saddled", this.m_6254_());
        }

        @Nullable
        public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessorIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
            // The variant is uniform over every AvaModel.Variant value; with 3 values, nextInt
            // gives 0, 1 or 2.
            this.setVariant((new Random()).nextInt(AvaModel.Variant.values().length));
            return super.m_6518_(levelAccessorIn, difficultyIn, reason, spawnDataIn, dataTag);
        }

        /**
         * Requires m_6162_ false, m_21223_ at least m_21233_, and m_27593_ true.
         */
        public boolean canBeParent() {
            return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
        }

        /**
         * Pairs only with a different Ava, and both sides must pass canBeParent.
         */
        public boolean m_7848_(Animal otherAnimal) {
            if (otherAnimal == this) {
                return false;
            } else if (!(otherAnimal instanceof Ava)) {
                return false;
            } else {
                return this.canBeParent() && ((Ava) otherAnimal).canBeParent();
            }
        }

        public Ava getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
            // The child is a fresh entity of the registered AVA_ENTITY type; m_142606_ calls this
            // method.
            return EntityTypes.AVA_ENTITY.get().m_20615_(pLevel);
        }

        // Seats the rider slightly above and behind the centre, rotated with the body yaw
        public void m_7332_(Entity entity) {
            if (this.m_20363_(entity)) {
                double offsetX = 0.0;
                double offsetY = 0.7;
                double offsetZ = -0.3;
                // Worked example: at yaw 90 degrees, cos is 0 and sin is 1, so x = 0 - (-0.3) =
                // 0.3 and z = 0 + 0 = 0, which moves the rider 0.3 along x; at yaw 0 the offset
                // stays (0, 0.7, -0.3).
                double radYaw = Math.toRadians(this.m_146908_());
                double offsetXRotated = offsetX * Math.cos(radYaw) - offsetZ * Math.sin(radYaw);
                double offsetYRotated = offsetY;
                double offsetZRotated = offsetX * Math.sin(radYaw) + offsetZ * Math.cos(radYaw);
                double x = this.m_20185_() + offsetXRotated;
                double y = this.m_20186_() + offsetYRotated;
                double z = this.m_20189_() + offsetZRotated;
                entity.m_6034_(x, y, z);
            }
        }

        @Override
        protected void m_5907_() {
            // The inherited behaviour runs only on the server side, and a saddled Ava drops its
            // saddle.
            if (!this.f_19853_.f_46443_) {
                super.m_5907_();
                if (this.m_6254_()) {
                    this.m_19998_(Items.f_42450_);
                }
            }
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
            // The item handler is offered only while m_6084_ holds and the field is set; every
            // other case goes to the parent.
            if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null) {
                return this.itemHandler.cast();
            }
            return super.getCapability(capability, facing);
        }

        @Override
        public void invalidateCaps() {
            super.invalidateCaps();
            if (this.itemHandler != null) {
                // The field is cleared before the old handler is invalidated, so getCapability
                // can't hand out a handler that is being invalidated.
                LazyOptional<?> oldHandler = this.itemHandler;
                this.itemHandler = null;
                oldHandler.invalidate();
            }
        }

        /**
         * A step height of 1.0 lets the mob climb full one-block rises without jumping.
         */
        public float getStepHeight() {
            return 1.0F;
        }

        @Override
        public void m_7023_(Vec3 vec) {
            if (this.m_6084_()) {
                // The rider path runs only when m_20160_ holds and m_5807_ holds; otherwise the
                // plain movement in the else branch applies with f_20887_ at 0.02.
                if (this.m_20160_() && this.m_5807_()) {
                    LivingEntity rider = (LivingEntity) this.m_6688_();
                    // Body and head yaw copy the rider's yaw, and pitch is half the rider's pitch,
                    // so the mob faces where the rider looks.
                    this.m_146922_(rider.m_146908_());
                    this.f_19859_ = this.m_146908_();
                    this.m_146926_(rider.m_146909_() * 0.5F);
                    this.m_19915_(this.m_146908_(), this.m_146909_());
                    this.f_20883_ = this.m_146908_();
                    this.f_20885_ = this.f_20883_;
                    // Rider input is scaled: strafe by 0.7 and forward by 0.4.
                    float strafe = rider.f_20900_ * 0.7F;
                    float forward = rider.f_20902_ * 0.4F;
                    // moving backwards is slower
                    if (forward <= 0.0F) {
                        // Worked example: a forward input of -1 becomes -0.4, then -0.1 here; an
                        // input of 0 stays 0.
                        forward *= 0.25F;
                    }
                    this.f_20887_ = this.m_6113_() * 0.1F;
                    // Only when m_6109_ holds does the rider input drive movement, at the f_22279_
                    // attribute speed; otherwise a Player rider sets motion to zero.
                    if (this.m_6109_()) {
                        this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                        super.m_7023_(new Vec3(strafe, vec.f_82480_, forward));
                    } else if (rider instanceof Player) {
                        this.m_20256_(Vec3.f_82478_);
                    }
                    this.m_21043_(this, false);
                    this.m_146872_();
                } else {
                    this.f_20887_ = 0.02F;
                    super.m_7023_(vec);
                }
            }
        }

        @Override
        public boolean m_5807_() {
            // Steering is possible only when m_6688_ returns a LivingEntity; that is the case
            // m_7023_ checks before it casts.
            return this.m_6688_() instanceof LivingEntity;
        }

        @Override
        public boolean m_6094_() {
            // Returns false while m_20160_ is true.
            return !m_20160_();
        }

        public boolean m_6741_() {
            // The same condition gates saddling in m_6071_.
            return this.m_6084_() && !this.m_6162_() && this.m_21824_();
        }

        public boolean m_6254_() {
            return this.f_19804_.m_135370_(SADDLED);
        }
        private void setSaddled(boolean saddled) {
            this.f_19804_.m_135381_(SADDLED, saddled);
        }

        /**
         * The saddle flag is always set; a sound at 0.5F and 1.0F plays only when a source is
         * given.
         */
        public void m_5853_(@Nullable SoundSource pSource) {
            this.setSaddled(true);

            if (pSource != null) {
                this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, pSource, 0.5F, 1.0F);
            }
        }
        /**
         * The VARIANT and SADDLED entries get their defaults here, and getVariant, setVariant,
         * m_6254_ and setSaddled all depend on these definitions.
         */
        protected void m_8097_() {
            super.m_8097_();
            this.f_19804_.m_135372_(VARIANT, 0);
            this.f_19804_.m_135372_(SADDLED, false);
        }

        protected void doPlayerRide(Player player) {
            if (!this.f_19853_.f_46443_) {
                // Matching the player's yaw and pitch to the mob's before m_20329_ starts the ride
                // facing the same way; the whole method does nothing on the client side.
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                player.m_20329_(this);
            }

        }

        @Nullable
        public Entity m_6688_() {
            // Gives m_146895_ only when it is the same entity as m_142480_, else null; with null,
            // m_5807_ is false and m_7023_ takes the unridden branch.
            return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
        }

        @Nullable
        private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity passenger) {
            double x = this.m_20185_() + direction.f_82479_;
            double y = this.m_142469_().f_82289_;
            double z = this.m_20189_() + direction.f_82481_;
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            UnmodifiableIterator poses = passenger.m_7431_().iterator();

            while (poses.hasNext()) {
                Pose pose = (Pose) poses.next();
                pos.m_122169_(x, y, z);
                // The scan stops once the floor height is more than 0.75 above the top of the
                // mob's box.
                double maxY = this.m_142469_().f_82292_ + 0.75D;

                while (true) {
                    double floorHeight = this.f_19853_.m_45573_(pos);
                    if (pos.m_123342_() + floorHeight > maxY) {
                        break;
                    }

                    // A spot needs a floor that passes m_38439_, and then the passenger's box for
                    // that pose, moved onto the floor point, must pass m_38456_.
                    if (DismountHelper.m_38439_(floorHeight)) {
                        AABB boundingBox = passenger.m_21270_(pose);
                        Vec3 dismountPos = new Vec3(x, pos.m_123342_() + floorHeight, z);
                        if (DismountHelper.m_38456_(this.f_19853_, passenger, boundingBox.m_82383_(dismountPos))) {
                            passenger.m_20124_(pose);
                            return dismountPos;
                        }
                    }

                    // The scan moves up one block at a time and also stops when the block itself
                    // reaches maxY.
                    pos.m_122173_(Direction.UP);
                    if (pos.m_123342_() >= maxY) {
                        break;
                    }
                }
            }

            return null;
        }

        public Vec3 m_7688_(LivingEntity pLivingEntity) {
            // The first side is +90 yaw when m_5737_ is RIGHT and -90 otherwise; the other side
            // tries the reverse, and m_20182_ is the fallback when both give null.
            Vec3 mainSide = m_19903_(this.m_20205_(), pLivingEntity.m_20205_(), this.m_146908_() + (pLivingEntity.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
            Vec3 mainSidePos = this.getDismountLocationInDirection(mainSide, pLivingEntity);
            if (mainSidePos != null) {
                return mainSidePos;
            } else {
                Vec3 otherSide = m_19903_(this.m_20205_(), pLivingEntity.m_20205_(), this.m_146908_() + (pLivingEntity.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
                Vec3 otherSidePos = this.getDismountLocationInDirection(otherSide, pLivingEntity);
                return otherSidePos != null ? otherSidePos : this.m_20182_();
            }
        }
        public void m_5757_(Container container) {
            // The old flag is read before any change, so the sound plays only when the flag goes
            // from false to true.
            boolean wasSaddled = this.m_6254_();
            if (!this.f_19853_.f_46443_) {
                // On the server, SADDLED becomes the negation of m_41619_ on slot 0.
                this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
            }

            // The sound needs f_19797_ above 20; with f_19797_ at 10, a new saddle is set
            // silently.
            if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
                this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
            }
        }

        public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
            // Delegates to getBreedOffspring, so both paths give the same new entity.
            return this.getBreedOffspring(pLevel, pOtherParent);
        }


    }
