/*
 * Defines a tamable creature entity that pairs vanilla goal-based AI with two GeckoLib animation
 * controllers. m_8099_ registers movement, melee, door, tempt and breeding goals on f_21345_ and
 * targeting goals on f_21346_, two of them filtered by predicates that exclude certain entities. A
 * synced integer VARIANT selects the texture through CarcharModel.Variant; it is defined in
 * m_8097_, randomised in m_6518_ and stored in the compound tag under "Variant". m_6071_ consumes
 * FOOD_ITEMS stacks and branches on m_21824_, while canBeParent and m_7848_ decide whether two
 * instances may pair.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.CarcharModel;
import com.zalvavia.deadlydinospt.entity.ai.DinoExtremeMeleeGoal;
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
import net.minecraft.world.Difficulty;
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
import net.minecraftforge.event.ForgeEventFactory;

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

public class Carchar extends TamableAnimal implements IAnimatable {
    /**
     * Per-instance GeckoLib factory built from this entity and handed back unchanged by
     * getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    // Random prey: anything that is not tamed, not a player and not another Carchar
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // Only TamableAnimal instances are checked with m_21824_; others go straight to the two
        // type comparisons, and an entity matching none of the three checks is accepted as prey.
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else if (entity.m_6095_() == EntityTypes.CARCHAR_ENTITY.get()) {
            return false;
        } else {
            return true;
        }
    };

    public Carchar(EntityType<? extends Carchar> type, Level worldIn) {
        super(type, worldIn);
        this.f_19811_ = true;
    }

    /**
     * Returns the builder unbuilt, so the caller can still add to it or build it; the four values
     * set here are 140, 16, 0.26 and 1.0.
     */
    public static AttributeSupplier.Builder createAttributes() {

        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 140f)
                .m_22268_(Attributes.f_22281_, 16f)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12285_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    /**
     * Both parameters are ignored, so every step on any block plays the same sound with the fixed
     * values 0.15F and 0.5F.
     */
    protected void m_7355_(BlockPos pos, BlockState blockState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    /**
     * Constant 1.0F, independent of age, tame state or variant.
     */
    public float getStepHeight() { return 1.0F; }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower priority numbers win in a goal selector; several goals share a level here, for
        // example FloatGoal and WaterAvoidingRandomStrollGoal both at 4, and DinoExtremeMeleeGoal
        // and TemptGoal both at 3.
        this.f_21345_.m_25352_(0, (new HurtByTargetGoal(this)));
        // The predicate accepts EASY, NORMAL and HARD, so door breaking is refused only on
        // PEACEFUL.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, difficulty -> difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD));
        this.f_21345_.m_25352_(3, new DinoExtremeMeleeGoal(this, 1.5D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // PREY_SELECTOR is the filter here; the false argument means the target need not be seen.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        // FOOD_ITEMS is static, so it is already initialised by the time this instance method
        // reads it, even though it is declared further down.
        this.f_21345_.m_25352_(3, (new TemptGoal(this, 1.2D, FOOD_ITEMS, false)));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // The 10 is the random check interval and the two true values require the target to be
        // seen and reachable. Unlike PREY_SELECTOR, this filter rejects every TamableAnimal
        // whether tamed or not.
        f_21346_.m_25352_(0, new NearestAttackableTargetGoal<LivingEntity>(this,
                LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            // A null target fails every instanceof check and therefore returns true.
            public boolean test(@Nullable LivingEntity target) {
                if((target instanceof Carchar) || target instanceof Mahakala || target instanceof ArmorStand
                        || target instanceof AbstractFish || target instanceof Squid || target instanceof Dolphin || target instanceof TamableAnimal)
                    return false;
                else return true;
            }
        }));
    }

    /**
     * Every branch returns CONTINUE, so this controller never halts; GeckoLib's movement flag
     * chooses a looping clip, and "run" wins over "walk" whenever either m_5912_ or m_20142_
     * holds.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if(this.m_5912_() || this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
            else event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * f_20911_ is consumed only when the controller has stopped, so a flag raised mid-attack waits
     * until the previous clip ends. markNeedsReload lets the same PLAY_ONCE clip start again, and
     * clearing the flag stops it from retriggering on the next tick.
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

    @Override
    public void registerControllers(AnimationData data) {
        // The third argument is the transition length in ticks: 3 for the movement controller, 1
        // for the attack controller.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));

        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * The same FOOD_ITEMS ingredient drives TemptGoal and every food check in m_6071_.
     */
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    /**
     * Matches any item carrying the DDPTTags.Items.MEATS tag.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // For a tamed entity the first branch wins whenever m_21223_ is below m_21233_; the
        // m_5957_ branch is reached only when the first does not apply, and only when f_46443_ is
        // false. Anything else falls through to the final return.
        if (this.m_21824_()) {

            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // The nutrition value is read before the stack is passed to m_142075_.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) yields 0, 1 or 2, so the roll passes one time in three;
            // ForgeEventFactory.onAnimalTame returns true when the tame event is cancelled, so
            // m_21828_ runs only when the roll passes and nothing cancels.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            } else if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    /**
     * Synced integer that indexes CarcharModel.Variant; it defaults to 0 in m_8097_.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Carchar.class, EntityDataSerializers.f_135028_);

    public ResourceLocation getTextureLocation() {
        return CarcharModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // When the key is absent, the current value is kept, which is 0 unless something has
        // already set it.
        if (compound.m_128441_("Variant")) {
            setVariant(compound.m_128451_("Variant"));
        }
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Written under the same "Variant" key that m_7378_ reads back.
        compound.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Picks a uniform index from 0 up to values().length minus one, so with three variants the
        // result is 0, 1 or 2.
        this.setVariant(new Random().nextInt(CarcharModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    /**
     * All three conditions must hold: m_6162_ false, m_21223_ at least m_21233_, and m_27593_
     * true.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects self-pairing and any non-Carchar partner, then requires canBeParent on both sides.
     */
    public boolean m_7848_(Animal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Carchar)) {
            return false;
        } else {
            return this.canBeParent() && ((Carchar)otherAnimal).canBeParent();
        }
    }

    /**
     * The partner argument is ignored; the child is a new instance of the registered Carchar type,
     * so the variant it receives does not come from either parent.
     */
    public Carchar getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        return EntityTypes.CARCHAR_ENTITY.get().m_20615_(level);
    }

    /**
     * Delegates so the narrower Carchar return type is available to direct callers.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }

}
