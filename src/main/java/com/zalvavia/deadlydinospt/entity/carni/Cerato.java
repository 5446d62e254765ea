/*
 * Implements a tameable, rideable mob that GeckoLib animates and whose synced VARIANT and SADDLED
 * values drive its texture and riding. m_8097_ registers both values with defaults, m_6518_ picks
 * a random variant, and m_7380_ and m_7378_ persist them under "Variant" and "Saddled". m_6071_ is
 * the player entry point: depending on tame state and the held stack it heals, breeds, tames,
 * saddles, toggles sitting or mounts. While mounted, m_6688_ and m_5807_ decide whether m_7023_
 * steers from rider input, m_7332_ places the rider, and m_7688_ searches for a dismount spot.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.CeratoModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoWeakMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;
import java.util.function.Predicate;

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
import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.decoration.ArmorStand;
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

public class Cerato extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable {

    /**
     * Per-instance animation factory, handed back by getFactory so that GeckoLib keeps this
     * entity's controller state separate from other Ceratos.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Synced boolean behind m_6254_; m_8097_ gives it the default false, and it is written only
     * through setSaddled.
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Cerato.class, EntityDataSerializers.f_135035_);
    /**
     * Accepted foods come from the DDPTTags.Items.MEATS tag; the same Ingredient feeds m_6898_ and
     * the TemptGoal, so changing the tag changes both taming and luring.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);
    /**
     * m_5757_ reads slot 0 of this container on the server side, so it has to be non-null whenever
     * that listener callback runs.
     */
    public SimpleContainer inventory;
    /**
     * While this is null, getCapability defers to super for every capability; invalidateCaps puts
     * it back to null.
     */
    private LazyOptional<?> itemHandler = null;

    /**
     * Used by the priority 5 NonTameRandomTargetGoal: it rejects a TamableAnimal whose m_21824_()
     * is true, any entity of type EntityType.f_20532_ and another Cerato, and accepts everything
     * else.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else

        if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else
        if (entity.m_6095_() == EntityTypes.CERATO_ENTITY.get()) {
            return false;
        } else

        {
            return true;
        }
    };

    /**
     * Integer ordinal into CeratoModel.Variant; it starts at 0 from m_8097_ and m_6518_ overwrites
     * it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Cerato.class, EntityDataSerializers.f_135028_);

    public Cerato(EntityType<? extends Cerato> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    /**
     * Builds on Mob.m_21552_() with four attribute values; m_7023_ reads Attributes.f_22279_ again
     * (0.2 here) as the speed while a rider steers.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    /**
     * Plays SoundEvents.f_12284_ at volume 0.15 and pitch 1.0 for the block stepped on, whatever
     * that block is.
     */
    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 1.0F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // f_21345_ holds the action and movement goals and f_21346_ the target goals; in each
        // selector a lower number means higher priority, and several goals here share a number.
        this.f_21345_.m_25352_(1, new HurtByTargetGoal(this));
        // The predicate accepts EASY, NORMAL and HARD, so door breaking is allowed on every
        // difficulty except PEACEFUL.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        this.f_21345_.m_25352_(3, new DinoWeakMeleeGoal(this, 1.8D, true));    //Attack Goal
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25));
        // Priority 0 puts sitting ahead of every other action goal, so a sitting Cerato does not
        // wander or follow its owner.
        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        // Chooses random targets through PREY_SELECTOR; the goal's name and the m_21824_ filter
        // inside the selector both point at untamed use.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Priority 0 places this ahead of the owner-related target goals at 1 and 2. It checks
        // every 10 ticks, and its filter excludes all TamableAnimal instances, tame or not, which
        // also covers Ceratos. For a null argument every instanceof test is false, so the test
        // returns true.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                return !(livingEntity instanceof Cerato)
                        && !(livingEntity instanceof Mahakala)
                        && !(livingEntity instanceof ArmorStand)
                        && !(livingEntity instanceof AbstractFish)
                        && !(livingEntity instanceof Squid)
                        && !(livingEntity instanceof Dolphin)
                        && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }

    /**
     * Picks the base looping clip. When moving it plays "run" if m_5912_() or m_20160_() is true
     * and "walk" otherwise. When still it plays "sit" if m_21825_() is true and "idle" otherwise.
     * It returns CONTINUE, so this controller never stops.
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
        }
        else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }

    /**
     * Plays "attack" once per f_20911_ request, and only after the previous clip has Stopped.
     * markNeedsReload lets the same PLAY_ONCE clip restart. Clearing f_20911_ stops it from
     * retriggering every frame. If the clip is still playing, the flag stays set and fires on the
     * next Stopped frame.
     */
    private PlayState attackPredicate(AnimationEvent event)
    {
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped))
        {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    /**
     * The base controller blends over 3 ticks and the attack controller over 1, and the two run
     * side by side, so an attack can play on top of walk or idle.
     */
    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller",
                3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController",
                1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    // Sneaking owner hitting a saddled tame dino takes the saddle back instead of hurting it
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Applies only when the source's m_7639_() is the owner with m_6144_() true, and only while
        // f_19853_.f_46443_ is false. Otherwise damage goes to super. Returning false skips the
        // damage entirely after a new saddle item is handed over (or dropped, if it doesn't fit)
        // and the flag cleared.
        Entity attacker = pSource.m_7639_();
        if (attacker instanceof Player) {
            Player player = (Player) attacker;
            if(player.m_6144_()) {
                if (!this.f_19853_.f_46443_) {
                        if (this.m_21824_() && this.m_6254_() && this.m_21830_(player)) {
                            // A fresh stack is built each time, so nothing about the saddle item
                            // that was originally applied carries over.
                            ItemStack saddle = new ItemStack(Items.f_42450_);
                            if (!player.m_36356_(saddle)) player.m_36176_(saddle, false);
                            this.setSaddled(false);
                            return false;
                        }
                }
            }
        }
        return super.m_6469_(pSource, pAmount);
    }


    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The tame branch checks in this order: food, saddle, m_6047_ sit toggle, riding. A player
        // with m_6047_ true therefore toggles sitting instead of mounting.
        ItemStack itemStack = player.m_21120_(hand);

        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Food heals only below maximum health, by the stack's m_38744_() food value. For
                // example, a value of 6 at 40 of 60 health gives 46. m_142075_ then handles the
                // held stack.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
                else {
                    // At full health, breeding through m_27595_ happens only when m_5957_() is
                    // true and only on the server; otherwise control falls to the final return of
                    // the tame branch.
                    if (this.m_5957_()) {
                        if (!this.f_19853_.f_46443_) {
                            this.m_142075_(player, hand, itemStack);
                            this.m_27595_(player);
                            this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                            return InteractionResult.SUCCESS;
                        }
                    }
                }
            } else if (itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                itemStack.m_41647_(player, this, hand);
                this.setSaddled(true);
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }

            else if (player.m_6047_()) {
                if (this.m_21827_()) {
                    this.m_21839_(false);
                }
                else {
                    this.m_21839_(true);
                }
                return InteractionResult.SUCCESS;
            }

            else if (itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                itemStack.m_41647_(player, this, hand);
                this.setSaddled(true);
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }

            else if (this.m_6254_() && !this.m_21827_()) {
                this.doPlayerRide(player);
                return InteractionResult.SUCCESS;
            }

            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }

        else {
            // Taming runs only on the server: the food is handled first, then nextInt(3) gives 0,
            // 1 or 2, so a tame attempt succeeds on roughly one feeding in three, and only when
            // ForgeEventFactory.onAnimalTame returns false.
            if (this.m_6898_(itemStack)) {
                if (!this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                        this.m_21828_(player);
                        return InteractionResult.SUCCESS;
                    }
                }
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }
        // An untamed Cerato offered a non-food item reaches this line, and so does the client side
        // generally.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     * Maps the synced ordinal to the model's texture, so a variant set on the server shows up on
     * clients.
     */
    public ResourceLocation getTextureLocation() {
        return CeratoModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        f_19804_.m_135381_(VARIANT, variant);
    }

    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);

        // Each key is read only if present, so a tag without "Variant" or "Saddled" keeps the
        // m_8097_ defaults of 0 and false.
        if (nbt.m_128441_("Variant")) {
            this.setVariant(nbt.m_128451_("Variant"));
        }
        if (nbt.m_128441_("Saddled")) {
            this.setSaddled(nbt.m_128471_("Saddled"));
        }
    }

    /**
     * Writes the same two keys that m_7378_ reads back, so the variant and saddle state survive a
     * save and reload.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128379_("Saddled", this.m_6254_());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficultyInstance, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // Chooses uniformly among the model's variants before super runs; with three variants, for
        // example, the value is 0, 1 or 2.
        this.setVariant(new Random().nextInt(CeratoModel.Variant.values().length));

        return super.m_6518_(world, difficultyInstance, reason, spawnDataIn, dataTag);
    }

    /**
     * Requires m_6162_() false, health at or above maximum, and m_27593_() true, so a Cerato that
     * is not fully healed cannot mate.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects itself and any non-Cerato, then requires both partners to pass canBeParent.
     */
    public boolean m_7848_(Animal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Cerato)) {
            return false;
        } else {
            return this.canBeParent() && ((Cerato)otherAnimal).canBeParent();
        }
    }

    /**
     * Creates a plain new Cerato; its variant is left at the m_8097_ default because m_6518_ is
     * not called here.
     */
    public Cerato getBreedOffspring(ServerLevel level, AgeableMob mob) {
        return EntityTypes.CERATO_ENTITY.get().m_20615_(level);
    }

    /**
     * These defaults have to be registered before m_7378_, getVariant or m_6254_ access the synced
     * entries.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
    }

    /**
     * Handles only passengers for which m_20363_ returns true and replaces super entirely, so
     * these offsets decide where a rider sits.
     */
    public void m_7332_(Entity passenger) {
        if (this.m_20363_(passenger)) {
            // Constants for the adjusted positioning relative to the entity's yaw
            double offsetX = 0.0D; // No change in X to keep the rider centered horizontally
            double offsetY = 1.6D; // Adjust height
            double offsetZ = 0.7D; // Adjust forward offset

            // Convert yaw to radians
            double yawRadians = Math.toRadians(this.m_146908_());

            // Calculate the new offsets based on the yaw
            double rotatedOffsetX = offsetX * Math.cos(yawRadians) - offsetZ * Math.sin(yawRadians);
            double rotatedOffsetY = offsetY; // Y offset remains unchanged
            double rotatedOffsetZ = offsetX * Math.sin(yawRadians) + offsetZ * Math.cos(yawRadians);

            // Calculate the new position
            double newX = this.m_20185_() + rotatedOffsetX;
            double newY = this.m_20186_() + rotatedOffsetY;
            double newZ = this.m_20189_() + rotatedOffsetZ;

            // Set the new position for the rider
            passenger.m_6034_(newX, newY, newZ);
        }
    }

    protected void m_5907_() {
        // super runs only while f_46443_ is false; a saddled Cerato also drops its saddle.
        if (!this.f_19853_.f_46443_) {
            super.m_5907_();
            if (this.m_6254_()) {
                this.m_19998_(Items.f_42450_);
            }
        }
    }

    /**
     * Exposes the item handler only while m_6084_() is true and a handler exists; in every other
     * case super answers.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {

        if (this.m_6084_() && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && itemHandler != null)
            return itemHandler.cast();
        return super.getCapability(capability, facing);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (itemHandler != null) {
            // The field is cleared before invalidate() runs, so any getCapability call made during
            // invalidation already falls through to super.
            LazyOptional<?> oldHandler = itemHandler;
            itemHandler = null;
            oldHandler.invalidate();
        }
    }

    /**
     * Fixed step height of one block, whether or not the Cerato is ridden.
     */
    public float getStepHeight() {
        return 1.0F;
    }

    /**
     * Nothing moves while m_6084_() is false. A steering rider's yaw is copied and half its pitch
     * used, with body and head yaw matched. The rider's inputs are scaled by 0.7, and backward
     * input by a further 0.25; for example, forward -1 becomes -0.7, then -0.175.
     */
    public void m_7023_(Vec3 vec) {
        if (this.m_6084_()) {
            if (this.m_20160_() && this.m_5807_()) {
                // The cast holds because m_5807_ has just confirmed that m_6688_ returns a
                // LivingEntity.
                LivingEntity rider = (LivingEntity) this.m_6688_();
                this.m_146922_(rider.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(rider.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                float strafe = rider.f_20900_ * 0.7F;
                float forward = rider.f_20902_ * 0.7F;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                this.f_20887_ = this.m_6113_() * 0.1F;
                // When m_6109_() is true, movement uses the f_22279_ attribute speed and the
                // rider's inputs. Otherwise a Player rider only gets the velocity zeroed, so no
                // local movement comes from this side.
                if (this.m_6109_()) {
                    this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
                    super.m_7023_(new Vec3(strafe, vec.f_82480_, forward));
                } else if (rider instanceof Player) {
                    this.m_20256_(Vec3.f_82478_);
                }

                m_21043_(this, false);
                this.m_146872_();
            } else {
                // Without a steering rider, f_20887_ goes back to 0.02 and the incoming vector is
                // passed through unchanged.
                this.f_20887_ = 0.02F;
                super.m_7023_(vec);
            }
        }

    }

    /**
     * True only when m_6688_ returns a LivingEntity, which means the first passenger is also
     * m_142480_().
     */
    @Override
    public boolean m_5807_() {
        return this.m_6688_() instanceof LivingEntity;
    }

    /**
     * Returns false while m_20160_() is true, so a ridden Cerato reports the opposite of an
     * unridden one.
     */
    public boolean m_6094_() {
        return !this.m_20160_();
    }


    /**
     * Requires m_6084_() true, m_6162_() false and m_21824_() true; m_6071_ checks this before it
     * accepts the saddle item.
     */
    public boolean m_6741_()  {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    /**
     * Always sets the flag; the sound plays only for a non-null source, with a null player, so it
     * is not excluded for anyone.
     */
    public void m_5853_(@Nullable SoundSource soundSource) {
        this.setSaddled(true);
        if (soundSource != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, soundSource, 0.5F, 1.0F);
        }
    }

    /**
     * Only the server derives SADDLED from whether slot 0 is non-empty. The sound needs more than
     * 20 ticks of age and a false-to-true change, so a container update at tick 5 stays silent.
     */
    public void m_5757_(Container container) {
        boolean wasSaddled = this.m_6254_();
        if (!this.f_19853_.f_46443_) {
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }
        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
    }

    public boolean m_6254_() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    /**
     * The only writer of SADDLED, and private, so outside code has to go through m_5853_ or the
     * interaction and damage paths.
     */
    private void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    /**
     * The entity's yaw and pitch are copied to the player before m_20329_, so the rider starts out
     * facing the Cerato's heading.
     */
    protected void doPlayerRide(Player player) {
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    // Only the owner steers when riding as the first passenger
    @Override
    @Nullable
    public Entity m_6688_() {
        return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
    }

    /**
     * For each of the passenger's poses in order, this scans upward one block at a time from the
     * entity's bottom to 0.75 above its top. It returns the first spot whose floor height
     * DismountHelper.m_38439_ accepts and where the passenger's box for that pose fits, setting
     * that pose. It returns null if no pose fits.
     */
    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity passenger) {
        double x = this.m_20185_() + direction.f_82479_;
        double minY = this.m_142469_().f_82289_;
        double z = this.m_20189_() + direction.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for(Pose pose : passenger.m_7431_()) {
            // The position is reset for each pose, so every pose scans the same column from the
            // bottom.
            mutablePos.m_122169_(x, minY, z);
            double maxY = this.m_142469_().f_82292_ + 0.75D;

            do {
                double floorHeight = this.f_19853_.m_45573_(mutablePos);
                // Leaves only the scan for this pose; the next pose still gets its own scan.
                if (mutablePos.m_123342_() + floorHeight > maxY) {
                    break;
                }

                if (DismountHelper.m_38439_(floorHeight)) {
                    AABB aabb = passenger.m_21270_(pose);
                    Vec3 vec3 = new Vec3(x, mutablePos.m_123342_() + floorHeight, z);
                    if (DismountHelper.m_38456_(this.f_19853_, passenger, aabb.m_82383_(vec3))) {
                        passenger.m_20124_(pose);
                        return vec3;
                    }
                }

                mutablePos.m_122173_(Direction.UP);
            } while (mutablePos.m_123342_() < maxY);
        }

        return null;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        // Tries the side from the passenger's m_5737_ first: RIGHT gives yaw+90 and anything else
        // gives yaw-90. At yaw 0 a right-handed rider tests 90, then -90.
        Vec3 firstDirection = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 firstLocation = this.getDismountLocationInDirection(firstDirection, passenger);
        if (firstLocation != null) {
            return firstLocation;
        } else {
            Vec3 secondDirection = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 secondLocation = this.getDismountLocationInDirection(secondDirection, passenger);
            // If neither side has room, the rider is placed at the Cerato's own position from
            // m_20182_().
            return secondLocation != null ? secondLocation : this.m_20182_();
        }
    }

    /**
     * Delegates to getBreedOffspring, so both breeding paths produce the same kind of new Cerato.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }
}
