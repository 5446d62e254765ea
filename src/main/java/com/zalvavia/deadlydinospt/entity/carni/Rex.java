/*
 * Defines a tamable, GeckoLib-animated dinosaur mob. Static setup supplies the base attributes, a
 * prey filter and a food ingredient built from the meats tag. Goal registration wires in movement,
 * breeding and two kinds of targeting. Two animation controllers pick looped walk, run or idle
 * clips plus a one-shot attack clip. The interaction handler heals, breeds or tames depending on
 * m_21824_ and m_6162_. A synced integer VARIANT picks the texture; it is rolled at spawn and
 * saved to and loaded from the "Variant" NBT key.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.RexModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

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
 * Implements IAnimatable so GeckoLib can drive the model through registerControllers and
 * getFactory.
 */
public class Rex extends TamableAnimal implements IAnimatable {
    /**
     * Created once per entity and returned unchanged by getFactory, so the controllers registered
     * below keep their state between calls.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Rejects TamableAnimal instances whose m_21824_ is true, anything of type
     * EntityType.f_20532_, and other Rex entities; everything else passes. For example, a second
     * Rex fails at the type check even though it is not tamable-checked first.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) return false;

        if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } if (entity.m_6095_() == EntityTypes.REX_ENTITY.get()) {
            return false;
        } else return true;
    };

    /**
     * A single ingredient drives tempting, the m_6898_ food test, healing, breeding and taming, so
     * changing the tag changes all of them together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    /**
     * Synced integer key, registered against Rex.class; its starting value is set in m_8097_.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Rex.class, EntityDataSerializers.f_135028_);

    public Rex(EntityType<? extends Rex> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from the base builder returned by Mob.m_21552_ and overrides four attributes with the
     * listed values; the caller finishes the builder.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    // Sounds

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11894_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @javax.annotation.Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    /**
     * Plays the step sound at volume 0.15 and pitch 0.5 whatever block is stepped on.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    /**
     * Constant 1, independent of age or size.
     */
    public float getStepHeight()	{ return 1; }

    /**
     * Lower priority numbers win when goals compete, so the priority-0 goals take precedence over
     * floating, strolling and following a parent at priority 4.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // The predicate accepts EASY, NORMAL and HARD, so door breaking is allowed on those three
        // difficulties and refused on PEACEFUL.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, difficulty ->
                difficulty == net.minecraft.world.Difficulty.EASY || difficulty == net.minecraft.world.Difficulty.NORMAL || difficulty == net.minecraft.world.Difficulty.HARD));
        // Chases at a speed modifier of 1.4, faster than the 1.0 used for strolling.
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.4, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Random targeting uses PREY_SELECTOR, which still allows untamed tamable animals other
        // than Rex.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Checks roughly once every 10 ticks. Unlike PREY_SELECTOR, the filter below excludes
        // every TamableAnimal, tamed or not. A null target passes, because each instanceof test is
        // false for null.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity> (this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override public boolean test(@Nullable LivingEntity target) {
                return !(target instanceof Rex) && !(target instanceof Mahakala) && !(target instanceof ArmorStand) && !(target instanceof AbstractFish)
                         && !(target instanceof Squid) && !(target instanceof Dolphin) && !(target instanceof TamableAnimal);
            }
        }));
    }

    // Animations

    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        // Moving with neither m_5912_ nor m_20142_ true gives "walk"; moving with either true
        // gives "run"; standing still gives "idle". Returning CONTINUE keeps the controller
        // running.
        if (event.isMoving()){
            if (!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else  {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts the attack only when f_20911_ is set and the controller has stopped. If the
        // previous clip is still playing, the flag stays set and is retried on a later frame.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Forces the PLAY_ONCE clip to restart from its beginning even when the same animation
            // was last played.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag here limits playback to one attack clip per time it is set.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Two independent controllers: movement blends over 3 ticks and attacks over 1, so an
        // attack starts almost at once without affecting which movement loop is chosen.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    // Taming/Breeding

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Same ingredient as the TemptGoal, so anything that tempts also counts as food here.
        return FOOD_ITEMS.test(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // When m_21824_ holds and the item is food, healing is tried before breeding, so a hurt
        // Rex eats to heal first. For example, at 100 of 120 health, meat heals by its m_38744_
        // value and breeding is not attempted.
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                // Breeding is reached only at full health, which canBeParent also requires.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }

        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Read before m_142075_ is called on the stack, so the value does not depend on what
            // that call does to the stack.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // A one-in-three roll (nextInt(3) yields 0, 1 or 2), and the Forge tame event must not
            // be cancelled; failing either falls through to the m_146758_ step below.
            if (this.f_19796_.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }

            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Reached when no branch applies, for example a food item while m_21824_ holds, at full
        // health, with m_5957_ false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    // Variants

    public ResourceLocation getTextureLocation() {
        // The stored integer is used as an ordinal of RexModel.Variant, so it must stay within
        // that enum's range, as the spawn roll guarantees.
        return RexModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Checking for the key first means older NBT without "Variant" keeps the current value,
        // which is 0 from m_8097_.
        if (compoundNBT.m_128441_("Variant")) {
            setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Written under the same key that m_7378_ reads back.
        compoundNBT.m_128405_("Variant", getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType spawnReasonIn, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
        // Rolls uniformly from 0 to the count of variants minus one; with three variants this
        // gives 0, 1 or 2. It is set before the super call.
        setVariant(new Random().nextInt(RexModel.Variant.values().length));
        return super.m_6518_(worldIn, difficultyIn, spawnReasonIn, spawnDataIn, dataTag);
    }

    public boolean canBeParent() {
        // All three conditions must hold, including health at or above the maximum. A Rex one
        // point below full cannot breed.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal partner) {
        // Rejects self-pairing and other species, then requires both partners to pass canBeParent.
        if (partner == this) {
            return false;
        } else if (!(partner instanceof Rex)) {
            return false;
        } else {
            return this.canBeParent() && ((Rex)partner).canBeParent();
        }
    }

    public Rex getBreedOffspring(ServerLevel serverLevel, AgeableMob otherAnimal) {
        // Creates a new Rex from the registered type. Nothing is copied from either parent here,
        // so its variant starts at the value set in m_8097_.
        return EntityTypes.REX_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the VARIANT entry with 0 as its starting value; getVariant and setVariant
        // depend on this entry existing.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherAnimal) {
        // Delegates to getBreedOffspring, which returns the narrower Rex type.
        return this.getBreedOffspring(serverLevel, otherAnimal);
    }
}
