/*
 * Defines a tamable, breedable carnivore entity whose server-side behavior comes from goals and
 * whose client-side look comes from GeckoLib animation and a texture variant. m_8099_ registers
 * goals on f_21345_ and f_21346_, with PREY_SELECTOR and an inline predicate deciding which
 * entities may be targeted. An integer VARIANT lives in the synched data: m_8097_ gives it a
 * default, m_6518_ picks it at random, the "Variant" NBT key saves and restores it, and
 * getTextureLocation maps it to a texture. Items matching FOOD_ITEMS drive the branches of
 * m_6071_, and canBeParent with m_7848_ limits pairing to two qualifying Australo.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AustraloModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyPersonalPropertyGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoWeakMeleeGoal;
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
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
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

/**
 * Implements IAnimatable so GeckoLib reads its animation state through getFactory and drives the
 * two controllers set up in registerControllers.
 */
public class Australo extends TamableAnimal implements IAnimatable {

    /**
     * Per-instance animation state, created once from this entity and returned unchanged by
     * getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Entities that are TamableAnimal pass only while their m_21824_() is false and they are not
     * Australo, entities of type EntityType.f_20532_ never pass, and every other entity passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        // Checked before the type test, so a TamableAnimal that is also of type
        // EntityType.f_20532_ is decided here by m_21824_() alone.
        if (entity instanceof TamableAnimal tamableAnimal) {
            return !tamableAnimal.m_21824_() && !(entity instanceof Australo);
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else {
            return true;
        }
    };

    /**
     * Key for an integer slot in the synched data; m_8097_ must define it before getVariant or
     * setVariant touch it, and the synced value is what getTextureLocation reads on the client.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Australo.class, EntityDataSerializers.f_135028_);

    /**
     * Which items count is set by the contents of the DDPTTags.Items.MEATS tag, not by code;
     * TemptGoal and m_6898_ share this one instance.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    public Australo(EntityType<? extends Australo> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from Mob.m_21552_() and overrides four attributes; each m_22268_ call pairs an
     * Attributes field with its base value.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22278_, 0.4D);
    }

    /**
     * Fixed at 2.0 for every instance and every state.
     */
    public float getStepHeight() {
            return 2.0f;
    }

    /**
     * The integer passed to each m_25352_ call is that goal's priority; several goals share
     * priorities 0 and 1 on the same selector.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(0, new DinoWeakMeleeGoal(this, 2.7D, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new DestroyPersonalPropertyGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // NonTameRandomTargetGoal only runs while the animal is untamed, so this
        // PREY_SELECTOR-based search stops once the entity is tamed.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Target interval 10, with both the visibility and reach checks switched on by the two
        // true flags. Unlike PREY_SELECTOR, this excludes every TamableAnimal whatever its state,
        // plus the listed dinosaur classes, armor stands and water mobs; a Player passes.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity target) {
                // A null target makes every instanceof test false, so the negated chain returns
                // true.
                return !(target instanceof Australo)
                        && !(target instanceof Mahakala)
                        && !(target instanceof Deinon)
                        && !(target instanceof Archae)
                        && !(target instanceof Austro)
                        && !(target instanceof Utah)
                        && !(target instanceof ArmorStand)
                        && !(target instanceof AbstractFish)
                        && !(target instanceof Squid)
                        && !(target instanceof Dolphin)
                        && !(target instanceof TamableAnimal);
            }
        }));
    }
    protected SoundEvent m_7515_()
    {
        return SoundEvents.f_11799_;
    }

    protected SoundEvent m_5592_()
    {
        return SoundEvents.f_12229_;
    }

    /**
     * The same sound is returned for every DamageSource; the parameter is ignored.
     */
    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {

        return SoundEvents.f_12231_;

    }



    /**
     * Ignores pos and state and plays f_12624_ with the arguments 0.15F and 1.0F.
     */
    protected void m_7355_(BlockPos pos, BlockState state)
    {
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * Picks the looping base animation on each call: "run" when moving with m_5912_() or
     * m_20142_() true, "walk" when moving otherwise, and "idle" when still. It always returns
     * CONTINUE, so this controller never stops.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (this.m_5912_() || this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Starts "attack" once, and only when f_20911_ is set and the previous play has reached
     * Stopped; markNeedsReload lets the same animation restart, and clearing f_20911_ uses up the
     * flag so one set gives one swing. If the flag is set while an attack is still playing, it
     * stays set and fires on the first call after Stopped.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimationData data) {
        // Transition lengths are 3 ticks for the base loop and 1 tick for the attack, and the two
        // controllers run side by side.
        data.addAnimationController(new AnimationController(this, "controller", 3f, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    public ResourceLocation getTextureLocation() {
        // The synched integer is used as an ordinal into AustraloModel.Variant; values from
        // m_6518_ always fall between 0 and values().length - 1.
        return AustraloModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Default of 0, kept until m_6518_ or saved data sets another value.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Overwrites only when the key is present, so data saved without it keeps the default 0.
        if(compoundNBT.m_128441_("Variant")) {
            setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // A new java.util.Random picks uniformly from 0 to the variant count minus 1; with three
        // variants, for example, the result is 0, 1 or 2. The variant is set before the call to
        // super.
        this.setVariant(new Random().nextInt(AustraloModel.Variant.values().length));
        return super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    /**
     * Whether the item counts as food for healing, breeding and taming.
     */
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    /**
     * With a food item, a m_21824_() entity first checks m_21223_() against m_21233_(); if that
     * fails it tries the m_5957_() branch on the server only. Otherwise food works only on the
     * server and while m_6162_() is true.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // getFoodProperties(this) is used without a null check, so this relies on
                    // every item in the tag having food properties.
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
            // Read before the stack is passed to m_142075_, so the value does not depend on what
            // that call does to the stack.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) returns 0, 1 or 2, so only one roll in three gets through, and then only
            // if ForgeEventFactory.onAnimalTame returns false because the event was not canceled.
            // In every other case control falls through to the m_6162_() check.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }

        }
        // Reached when no branch returned, for example with a non-food item, or a m_21824_()
        // entity whose m_21223_() is not below m_21233_() and whose m_5957_() is false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public boolean canBeParent() {
        // All three conditions must hold; for example, if m_21223_() returns 49.0 and m_21233_()
        // returns 50.0, the result is false whatever the others return.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects itself and any non-Australo before the cast, so the cast cannot fail; both partners
     * must then pass canBeParent.
     */
    public boolean m_7848_(Animal same) {
        if (same == this) {
            return false;
        }  else if (!(same instanceof Australo)) {
            return false;
        } else {
            return this.canBeParent() && ((Australo)same).canBeParent();
        }
    }

    /**
     * Creates a new entity from the AUSTRALO_ENTITY type and ignores the partner argument, so
     * nothing here copies the parents' variant to the offspring.
     */
    public Australo getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        return EntityTypes.AUSTRALO_ENTITY.get().m_20615_(level);
	}

    /**
     * Delegates so this path returns the same Australo-typed offspring as getBreedOffspring.
     */
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }

}
