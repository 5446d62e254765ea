/*
 * Defines a tameable, breedable small carnivore mob whose behaviour comes from AI goals registered
 * in m_8099_, whose look comes from two GeckoLib animation controllers, and whose texture is
 * picked by a synced integer variant. The variant gets its starting value in m_8097_, is
 * randomised in m_6518_ on spawn, is written to and read back from the "Variant" NBT key, and is
 * turned into a texture through CompyModel.Variant. Items from the MEATS tag drive healing,
 * taming, breeding and growth in m_6071_, and the same ingredient feeds the tempt goal and
 * m_6898_. Breeding pairs only with another Compy and yields a fresh Compy from
 * EntityTypes.COMPY_ENTITY.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.CompyModel;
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
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

public class Compy extends TamableAnimal implements IAnimatable {
    /**
     * Created from this instance and returned by getFactory, so each Compy has its own animation
     * factory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Target filter for the NonTameRandomTargetGoal. It rejects a TamableAnimal whose m_21824_ is
     * true, anything of type EntityType.f_20532_, and other Compys, and it accepts every other
     * living entity. An untamed TamableAnimal of another type therefore passes.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = entity -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        }
        if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        }
        if (entity.m_6095_() == EntityTypes.COMPY_ENTITY.get()) {
            return false;
        }
        return true;
    };
    /**
     * Shared by m_6898_, the TemptGoal and the feeding paths in m_6071_, so changing the MEATS tag
     * changes all of them together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    /**
     * Synced int that holds the texture variant as an ordinal into CompyModel.Variant.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Compy.class, EntityDataSerializers.f_135028_);

    public Compy(EntityType<? extends Compy> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22288_, 1.0D)
                .m_22268_(Attributes.f_22278_, 0.10D);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }
    @Override
    protected void m_7355_(BlockPos p_21514_, BlockState p_21515_) {
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1F);
    }

    public float getStepHeight() {
        return 1f;
    }

    @Override
    protected void m_8099_() {
        // Action goals go into f_21345_ and targeting goals into f_21346_. Within each selector
        // lower numbers take precedence, so fleeing big predators at 0 outranks attacking at 2 and
        // tempting at 3.
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.5D, true));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Flees at speed factor 2.0, both near and far, from any of the six large carnivores in
        // the predicate within 15 blocks. At priority 0 it shares top rank with HurtByTargetGoal.
        this.f_21345_.m_25352_(0, new AvoidEntityGoal(this, LivingEntity.class, 15.0F, 2.0D, 2.0D, (livingEntity) -> {
            return livingEntity instanceof Austro || livingEntity instanceof Acro || livingEntity instanceof Alberto || livingEntity instanceof Giga || livingEntity instanceof Rex || livingEntity instanceof Spino;
        }));
        // Unlike the NonTameRandomTargetGoal, this one also runs after taming and rejects every
        // TamableAnimal, tamed or not. So the only targets reached solely through that goal are
        // untamed TamableAnimals outside the excluded types. Priority 0 lets this goal win over
        // that one.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test (@javax.annotation.Nullable LivingEntity entity) {
                // Excludes other Compys, Mahakala, armour stands, aquatic mobs and every
                // TamableAnimal. Any other living entity becomes a candidate.
                if (entity instanceof Compy || entity instanceof Mahakala || entity instanceof ArmorStand
                        || entity instanceof AbstractFish  || entity instanceof Squid || entity instanceof Dolphin || entity instanceof TamableAnimal) {
                    return false;
                }
                return true;
            }
        }));

    }
    /**
     * Drives the looping base controller. While moving it plays "sprint" when either m_5912_ or
     * m_20142_ is true and "walk" otherwise, and standing still plays "idle". Returning CONTINUE
     * every time keeps this controller running.
     */
    private <E extends IAnimatable>PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (!m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }
    /**
     * Plays "attack" once each time f_20911_ is set. Only a stopped controller reloads and starts
     * the clip, and the flag is then cleared, so a flag raised mid-clip waits until the current
     * clip ends.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Two separate controllers let the one-shot attack clip run alongside the walk/sprint/idle
        // loop. The numbers 3 and 1 are their transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Any ItemStack matching the meats ingredient counts as food here, and m_6071_ uses this same
     * check.
     */
    @Override
    public boolean m_6898_(ItemStack pStack) {
        return FOOD_ITEMS.test(pStack);
    }

    /**
     * Handles a player's click with an item. When m_21824_ holds, food either heals or, failing
     * that, can lead to m_27595_. When it does not hold, food acts only if f_46443_ is false and
     * m_6162_ holds. Every other case falls through to the final m_19078_ result.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Healing comes first: while m_21223_ is below m_21233_ the food's m_38744_ value
                // is added. Only a Compy at full value reaches the m_5957_ branch.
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
            // Read before the stack goes to m_142075_, and used below as the amount for m_146758_
            // when the taming roll fails.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // One in three chance: nextInt(3) yields 0, 1 or 2, and only 0 tames, and only if the
            // Forge tame event returns false. The food has already been passed to m_142075_ either
            // way. For example, a roll of 2 skips taming and falls through to the growth step.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }

            // Rechecked after the roll. When it holds, the saved nutrition goes to m_146758_.
            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Reached for non-food items, for tamed feeding that meets neither condition, and on the
        // untamed path when f_46443_ is true or m_6162_ is false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }


    /**
     * Maps the stored ordinal through variantFromOrdinal and returns that variant's
     * resourceLocation.
     */
    public ResourceLocation getTextureLocation() {
        return CompyModel.Variant.variantFromOrdinal(getVariant()).resourceLocation;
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

        // Overwrites only when the key exists, so saved data without it keeps the current value,
        // which is 0 unless set earlier.
        if (compoundNBT.m_128441_("Variant")) {
            setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);

        // Stored under the same "Variant" key that m_7378_ reads back.
        compoundNBT.m_128405_("Variant", getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag compoundTag) {
        // Picks uniformly from 0 to values().length - 1. With four variants, for example, the
        // result is 0 through 3. The variant is set before the superclass call runs.
        setVariant(new Random().nextInt(CompyModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, groupData, compoundTag);
    }
    /**
     * Requires m_6162_ to be false, m_21223_ to be at least m_21233_, and m_27593_ to be true.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }
    /**
     * Pairs only with a different Compy instance, and only when both pass canBeParent. For
     * example, a partner whose m_21223_ is below m_21233_ blocks the pair.
     */
    public boolean m_7848_(Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        } else if (!(pOtherAnimal instanceof Compy)) {
            return false;
        } else {
            return this.canBeParent() && ((Compy)pOtherAnimal).canBeParent();
        }
    }
    /**
     * Creates a new Compy from the registered type. Nothing here is copied from either parent,
     * including the variant.
     */
    public Compy getBreedOffspring(ServerLevel pLevel, AgeableMob pOtherParent) {
        return EntityTypes.COMPY_ENTITY.get().m_20615_(pLevel);
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives VARIANT its starting value 0 after the superclass has set up its own entries, so
        // getVariant and setVariant find it defined.
        this.f_19804_.m_135372_(VARIANT, 0);
    }
    /**
     * Delegates to getBreedOffspring, so both methods produce the same kind of new Compy.
     */
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return this.getBreedOffspring(pLevel, pOtherParent);
    }

}
