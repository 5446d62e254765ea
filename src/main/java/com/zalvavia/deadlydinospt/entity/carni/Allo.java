/*
 * Defines a tamable mob that GeckoLib animates, that can be saddled with Items.f_42450_ and
 * ridden, and that picks targets through filtered target goals. Two synced values, a variant index
 * and a saddle flag, are registered in m_8097_, set at spawn by m_6518_ or restored by m_7378_,
 * saved by m_7380_, and read by the texture lookup, riding, drop and damage code. m_6071_ handles
 * feeding, taming, saddling, sit toggling and mounting. Once mounted, m_7023_ turns rider input
 * into movement, m_7332_ places the rider and m_7688_ looks for a free spot to dismount. Two
 * animation controllers run side by side: one loops a clip chosen from movement and sitting, the
 * other plays a one-shot attack clip when f_20911_ is set.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AlloModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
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
import net.minecraft.world.item.BannerItem;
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

public class Allo extends TamableAnimal implements ContainerListener, Saddleable, IAnimatable {
    /**
     * Built once per instance and handed to GeckoLib through getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Registered with default false in m_8097_. It is read only through m_6254_ and written only
     * through setSaddled, so every change is synced the same way.
     */
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(Allo.class, EntityDataSerializers.f_135035_);

    /**
     * Used both for m_6898_, which decides what counts as food in m_6071_, and for the TemptGoal,
     * so what lures and what feeds are the same items.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS); //tag: meat

    /**
     * Read only in m_5757_, where a non-empty slot 0 sets the saddle flag.
     */
    public SimpleContainer inventory; //For inventory

    /**
     * Starts null, and getCapability passes it out only while it is non-null.
     */
    private LazyOptional<?> itemHandler = null;

    public Allo(EntityType<? extends Allo> type, Level world) {
        super(type, world);
        this.f_19811_ = true;
    }

    /**
     * Rejects any TamableAnimal for which m_21824_ is true, one entity type and other Allos.
     * Everything else passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // Tamed animals are dropped first, before the type check on the next line runs.
        if (entity instanceof TamableAnimal tamableAnimal && tamableAnimal.m_21824_()) {
            return false;
        }
        return entity.m_6095_() != EntityType.f_20532_ && !(entity instanceof Allo);
    };

    public static AttributeSupplier.Builder createAttributes() {
        // The f_22279_ value of 0.22 is also what m_7023_ reads back as the speed while a rider
        // steers.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 75)
                .m_22268_(Attributes.f_22281_, 7)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22278_, 0.6)
        ;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12285_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    /**
     * Played at volume 0.15 and pitch 1.0, so steps stay quieter than the other sounds.
     */
    @Override
    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 1.0F);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Several goals share a priority number here, for example DinoMeleeGoal and TemptGoal at 3
        // and FloatGoal, FollowParentGoal and the stroll goal at 4.
        this.f_21345_.m_25352_(1, new HurtByTargetGoal(this));
        // The lambda returns true on every difficulty except PEACEFUL, so door breaking is off
        // only there.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        this.f_21345_.m_25352_(3, new DinoMeleeGoal(this, 1.8, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));

        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));

        this.f_21345_.m_25352_(0, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F, false));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));

        // This random target goal uses PREY_SELECTOR, which rejects a TamableAnimal only when its
        // m_21824_ is true.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));

        // The 10, true, true arguments are the random check interval and the two visibility and
        // reachability flags of the vanilla constructor; the goal is added to f_21346_ at priority
        // 0.
        NearestAttackableTargetGoal<LivingEntity> prey = new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                true,
                new Predicate<LivingEntity>() {
                    @Override
                    public boolean test(@Nullable LivingEntity livingEntity) {
                        // Unlike PREY_SELECTOR, this rejects every TamableAnimal whether tamed or
                        // not, as well as water mobs, armor stands and Mahakala. A null argument
                        // matches no instanceof test, so it returns true.
                        if
                        (livingEntity instanceof Allo
                        || livingEntity instanceof Mahakala
                        || livingEntity instanceof ArmorStand
                        || livingEntity instanceof AbstractFish
                        || livingEntity instanceof Squid
                        || livingEntity instanceof Dolphin
                        || livingEntity instanceof TamableAnimal) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
        );
        this.f_21346_.m_25352_(0, prey);
    }

    /**
     * Every branch sets a looping clip: moving picks "run" when m_5912_ or m_20160_ is true,
     * otherwise "walk"; standing still picks "sit" when m_21825_ is true, otherwise "idle".
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) { //Animations
        if (event.isMoving()) {
            if (this.m_5912_() || this.m_20160_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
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
    /**
     * Acts only when f_20911_ is set and the controller has stopped. If the flag is set while a
     * clip is still playing, it stays set and the clip starts once that one stops.
     */
    private PlayState attackPredicate(AnimationEvent event){
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)){
            // Reloading first lets the same "attack" clip start again after an earlier one ended.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag here means each setting of f_20911_ plays the clip once.
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The numbers 3 and 1 are transition lengths in ticks. The two controllers run
        // independently, so the attack clip plays alongside the base loop.
        data.addAnimationController(new AnimationController(this, "controller",
                3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1,
                this::attackPredicate));
    }
    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) { //Sneak-hitting a saddled tame Allo returns the saddle
        if (source.m_7639_() instanceof Player) {
            // m_7639_ is called again for the cast; the instanceof check above makes the cast
            // succeed.
            Player player = (Player) source.m_7639_();
            // When all five conditions hold, the owner's hit is swallowed. The owner gets a new
            // stack of the item, dropped at their feet if it doesn't fit, the saddled state is
            // cleared, and false is returned without calling super, so no damage is taken.
            if (player.m_6144_() && !f_19853_.f_46443_ && this.m_21824_() && this.m_6254_() && this.m_21830_(player)) {
                ItemStack stack = new ItemStack(Items.f_42450_);
                if (!player.m_36356_(stack)) player.m_36176_(stack, false);
                this.setSaddled(false);
                return false;
            }
        }
        // Every other source, and a player hit that misses any of the five conditions, is handled
        // normally.
        return super.m_6469_(source, damage);
    }

    /**
     * Each branch returns at once, so only the first matching case applies. Food on a tamed mob is
     * checked before saddle, sneak and ride, so a food item never saddles or mounts.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) { //Taming logic
        ItemStack itemStack = player.m_21120_(hand);

        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Food heals while m_21223_ is below m_21233_; only when it is not below does the
                // item go to the second case instead.
                if (this.m_21223_() < this.m_21233_()) {
                    // The heal amount comes from the item's own food properties, so different
                    // meats heal by different amounts.
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                } else if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            } else if (itemStack.m_150930_(Items.f_42450_) && this.m_6741_()) {
                itemStack.m_41647_(player, this, hand);
                this.setSaddled(true);
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            } else if (player.m_6047_()) { //If sit then stand and vice versa
                // The new value is the inverse of m_21827_, so each use flips it.
                if (this.m_21827_()) {
                    this.m_21839_(false);
                } else {
                    this.m_21839_(true);
                }

                return InteractionResult.SUCCESS;
            } else if (this.m_6254_() && !this.m_21827_()) {
                this.doPlayerRide(player);
                return InteractionResult.SUCCESS;
            }

        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_) {
            // Each use on the server eats the item; it tames when nextInt(3) returns 0 (one chance
            // in three per use) and the Forge tame event was not canceled.
            this.m_142075_(player, hand, itemStack);
            // The item is used up before the roll, so a failed roll still costs one item and ends
            // at the final return.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player); //taming with food
                return InteractionResult.SUCCESS;
            }
        }

        // Reached when nothing above matched, including a failed taming roll.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The variant index selects the texture through the model's variant table.
        return AlloModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    /**
     * Registered with default 0 in m_8097_, so a mob that never reaches m_6518_ or a saved tag
     * uses index 0.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Allo.class, EntityDataSerializers.f_135028_);

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is applied only when present, so a tag without it keeps the defaults from
        // m_8097_.
        if (tag.m_128441_("Variant")) {
            this.setVariant(tag.m_128451_("Variant"));
        }

        if (tag.m_128441_("Saddled")) {
            this.setSaddled(tag.m_128471_("Saddled"));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Both keys are always written, so a reload through m_7378_ restores both values.
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128379_("Saddled", this.m_6254_());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType type, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // Draws uniformly from 0 up to the variant count minus one; with three variants the result
        // is 0, 1 or 2. getBreedOffspring sets no variant of its own.
        this.setVariant(new Random().nextInt(AlloModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, type, groupData, tag);
    }

    public boolean canBeParent() {
        // All three must hold: not m_6162_, m_21223_ at least m_21233_, and m_27593_.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal animal) {
        // Checks self first, then type, so the cast on the last line cannot fail.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Allo)) {
            return false;
        } else {
            // Both partners must pass canBeParent, not just this one.
            return this.canBeParent() && ((Allo) animal).canBeParent();
        }
    }

    public Allo getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Always returns a fresh Allo whatever the partner is.
        return EntityTypes.ALLO_ENTITY.get().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both keys must be registered here before getVariant, m_6254_ or the setters touch them.
        f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(SADDLED, false);
    }

    public ItemStack getEquippedBanner() { //Main-hand item if it is a banner
        ItemStack stack = this.m_21205_();
        // Falls back to ItemStack.f_41583_ rather than null, so callers can use the result without
        // a null check.
        if (!stack.m_41619_() && stack.m_41720_() instanceof BannerItem) {
            return stack;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_7332_(Entity passenger) {
        // Only passengers for which m_20363_ returns true are moved.
        if (this.m_20363_(passenger)) {

            double xModifier = 0.0D; //left +X, right -X
            double yModifier = 2.5D; //Up +Y, Down -Y
            // The offset is rotated by body yaw: at yaw 0, rotatedX is 0 and rotatedZ is 0.7; at
            // yaw 90, sin is 1 and cos is 0, so rotatedX becomes -0.7 and rotatedZ becomes 0.
            double zModifier = 0.7D; //Forwards +Z, Back -Z

            //Body yaw in radians
            double yawRad = Math.toRadians(this.m_146908_());
            //Calculates rotation of player position based on yaw
            double rotatedX = xModifier * Math.cos(yawRad) - zModifier * Math.sin(yawRad); //Relative X position
            // Height does not depend on yaw, so the rider sits 2.5 above the mob's own Y at any
            // heading.
            double rotatedY = yModifier; //Height based on modifier, no rotation needed
            double rotatedZ = xModifier * Math.sin(yawRad) + zModifier * Math.cos(yawRad); //Relative Z position

            //World position of the rider
            double newX = this.m_20185_() + rotatedX;
            double newY = this.m_20186_() + rotatedY;
            double newZ = this.m_20189_() + rotatedZ;

            //Sets new position depending on yaw
            passenger.m_6034_(newX, newY, newZ);
        }
    }

    @Override
    protected void m_5907_() {
        // Runs only on the server. The saddle flag is read after super, and the item drops only
        // while that flag is still true.
        if (!this.f_19853_.f_46443_) {
            super.m_5907_();
            if (this.m_6254_()) {
                this.m_19998_(Items.f_42450_);
            }
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // All three conditions must hold; otherwise the request goes to super.
        if (this.m_6084_() && cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && this.itemHandler != null)
            return this.itemHandler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        if (this.itemHandler != null) {
            // The field is cleared before the old handler is invalidated, so getCapability never
            // hands out a handler that is being invalidated.
            LazyOptional<?> oldHandler = this.itemHandler;
            this.itemHandler = null;
            oldHandler.invalidate();
        }
    }

    public float getStepHeight() {
        // A constant, independent of size, rider or state.
        return 1.0F;
    }

    @Override
    public void m_7023_(Vec3 vec3) { //Movement + riding
        // Nothing moves once m_6084_ is false.
        if (!this.m_6084_()) return;

        // m_5807_ is true only when m_6688_ returns a LivingEntity, which needs m_142480_ and
        // m_146895_ to be the same entity; otherwise the normal path below runs even with a
        // passenger.
        if (this.m_20160_() && this.m_5807_()) {
            LivingEntity rider = (LivingEntity) this.m_6688_();
            // The mob takes the rider's yaw, halves the rider's pitch, and copies that yaw to the
            // previous, body and head yaw, so the model does not lag behind the rider's view.
            this.m_146922_(rider.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;
            float strafe = rider.f_20900_ * 0.7F;
            float forward = rider.f_20902_ * 0.7F;
            // Backward input is cut further: a rider value of -1 becomes -0.7 and then -0.175. A
            // value of 0 stays 0.
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
            this.f_20887_ = this.m_6113_() * 0.1F;

            // When m_6109_ is true, speed is set from the f_22279_ attribute and travel runs with
            // the rider's strafe and forward. Otherwise, with a player rider, velocity is set to
            // zero.
            if (this.m_6109_()) {
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                super.m_7023_(new Vec3(strafe, vec3.f_82480_, forward));
            } else if (rider instanceof Player) {
                this.m_20256_(Vec3.f_82478_);
            }
            this.m_21043_(this, false);
            this.m_146872_();
            return;
        }
        // Resets the value set in the ridden branch before normal travel.
        this.f_20887_ = 0.02F;
        super.m_7023_(vec3);
    }

    @Override
    public boolean m_5807_() {
        return this.m_6688_() instanceof LivingEntity;
    }

    @Override
    public boolean m_6094_() { //Not pushable while ridden
        // While m_20160_ is true the mob reports itself as not pushable.
        return !this.m_20160_();
    }

    @Override
    public boolean m_6741_() {
        return this.m_6084_() && !this.m_6162_() && this.m_21824_();
    }

    @Override
    public void m_5853_(@Nullable SoundSource source) {
        this.setSaddled(true);

        // A null source sets the flag without any sound.
        if (source != null) {
            this.f_19853_.m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
        }
    }

    @Override
    public boolean m_6254_() {
        return this.f_19804_.m_135370_(SADDLED);
    }

    private void setSaddled(boolean saddled) {
        this.f_19804_.m_135381_(SADDLED, saddled);
    }

    protected void doPlayerRide(Player player) {
        // Runs only on the server. The player's yaw and pitch are matched to the mob before
        // m_20329_, so the rider starts out facing the mob's heading.
        if (!this.f_19853_.f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    @Nullable
    @Override
    public Entity m_6688_() {
        // Returns null whenever m_142480_ and m_146895_ differ, and that turns off steering in
        // m_7023_.
        return this.m_142480_() == this.m_146895_() ? this.m_146895_() : null;
    }

    /**
     * For each pose the passenger offers, scans block by block upward from the bottom of this
     * mob's box to 0.75 above its top. The first spot whose floor passes DismountHelper.m_38439_
     * and whose pose box passes m_38456_ wins, and that pose is set on the passenger. Returns null
     * when no pose fits.
     */
    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 direction, LivingEntity passenger) {
        double x = this.m_20185_() + direction.f_82479_;
        double minY = this.m_142469_().f_82289_;
        double z = this.m_20189_() + direction.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (Pose pose : passenger.m_7431_()) {
            // The position is reset for each pose, so every pose scans the same column from the
            // bottom.
            mutablePos.m_122169_(x, minY, z);
            double maxY = this.m_142469_().f_82292_ + 0.75D;

            while (true) {
                double floorHeight = this.f_19853_.m_45573_(mutablePos);
                // Stops once the floor in this block would put the passenger above the scan limit.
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
                // Stops after moving up once the block's Y reaches maxY.
                if (!(mutablePos.m_123342_() < maxY)) {
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Get the position +/- 90 degrees relative from the current direction
        Vec3 firstDirection = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        // The side tried first depends on m_5737_: RIGHT adds 90 degrees to the yaw and LEFT
        // subtracts 90.
        Vec3 firstLocation = this.getDismountLocationInDirection(firstDirection, passenger);
        if (firstLocation != null) {
            return firstLocation;
        } else {
            // Try positions relative by a 180 degree difference
            Vec3 secondDirection = m_19903_(this.m_20205_(), passenger.m_20205_(), this.m_146908_() + (passenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            // Uses the opposite sign to the first try, so both sides of the mob are tried.
            Vec3 secondLocation = this.getDismountLocationInDirection(secondDirection, passenger);
            // If neither side has room, the passenger is placed at this mob's own position.
            return secondLocation != null ? secondLocation : this.m_20182_();
        }
    }

    @Override
    public void m_5757_(Container sender) {
        // The flag is captured before the update so that only a change from false to true plays
        // the sound.
        boolean wasSaddled = this.m_6254_();
        if (!this.f_19853_.f_46443_) {
            // Only the server sets the flag, from whether slot 0 of inventory is empty; clients
            // keep the synced value.
            this.setSaddled(!this.inventory.m_8020_(0).m_41619_());
        }

        // No sound while f_19797_ is 20 or less, for example at value 5, even if the flag turns
        // on.
        if (this.f_19797_ > 20 && !wasSaddled && this.m_6254_()) {
            this.m_5496_(SoundEvents.f_12034_, 0.5F, 1.0F);
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, which ignores the partner.
        return getBreedOffspring(level, mob);
    }
}
