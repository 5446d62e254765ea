/*
 * Defines a tameable, breedable carnivore entity animated through GeckoLib. The goals registered
 * in m_8099_ drive movement and targeting, and PREY_SELECTOR plus an inline predicate decide which
 * living entities may become targets. m_6071_ handles feeding, taming and breeding with items
 * matched by FOOD_ITEMS. A synched integer VARIANT starts at 0 in m_8097_, is randomised in
 * m_6518_, is saved and loaded under the "Variant" key, and chooses the texture in
 * getTextureLocation. Two animation controllers read the movement state and the f_20911_ flag to
 * pick looping and one-shot animations.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.MajungaModel;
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

public class Majunga extends TamableAnimal implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Filter used by NonTameRandomTargetGoal. It rejects a TamableAnimal whose m_21824_ is true,
     * any entity of type f_20532_, and any other Majunga, and it accepts everything else.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else {
            if (entity.m_6095_() == EntityTypes.MAJUNGA_ENTITY.get()) {
                return false;
            }
            return true;
        }
    };

    /**
     * Built once from the DDPTTags.Items.MEATS tag and shared by m_6898_, TemptGoal and the
     * feeding checks in m_6071_, so changing the tag changes all of them together.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    /**
     * Integer slot holding the texture variant. The default of 0 is registered in m_8097_, and the
     * value is read through f_19804_ in getVariant.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Majunga.class, EntityDataSerializers.f_135028_);

    public Majunga(EntityType<? extends Majunga> majungaEntityType, Level level) {
        super(majungaEntityType, level);
        this.f_19811_ = true;
    }

    /**
     * Returns a builder from Mob.m_21552_ with four attribute values overridden: 60, 6, 0.23 and
     * 0.5, in that order.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.00D)
                .m_22268_(Attributes.f_22281_, 6.00F)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_12184_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    /**
     * Ignores the position and block state and always plays the single sound f_12284_, passing
     * 0.15F and 1.0F.
     */
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 1.0F);
    }

    public float getStepHeight() {
        return 1F;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // The lambda accepts EASY, NORMAL and HARD, so of the four Difficulty values only PEACEFUL
        // turns door breaking off.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        // Shares priority 0 with HurtByTargetGoal. A lower number wins when goals compete, and
        // goals of equal priority may run side by side if their control flags don't clash.
        this.f_21345_.m_25352_(0, new DinoWeakMeleeGoal(this, 1.6D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        //NON-TAMEABLE
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        //TAMEABLE
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        // Lures toward a player holding a FOOD_ITEMS item at speed 1.2; false means a sudden
        // player move does not scare it off.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        //General Targets
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                if (livingEntity instanceof Majunga || livingEntity instanceof Mahakala || livingEntity instanceof ArmorStand
                        || livingEntity instanceof AbstractFish || livingEntity instanceof Squid || livingEntity instanceof Dolphin || livingEntity instanceof TamableAnimal) {
                    return false;
                }
                return true;
            }
        }));
    }

    /**
     * Runs for each animation update of the "controller" controller. Moving with both m_5912_ and
     * m_20142_ false plays "walk", moving with either one true plays "run", and standing still
     * plays "idle". All three loop and keep the controller running.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }


    /**
     * One-shot attack trigger. It fires only while f_20911_ is set and the controller is Stopped,
     * so an attack that arrives mid-animation stays pending until the current clip ends.
     * markNeedsReload lets "attack" restart even though it was the last animation, and clearing
     * f_20911_ afterwards stops it from replaying on every update.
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
        // The numbers are transition lengths in ticks: 3 for movement blends and 1 for the
        // near-instant switch into the attack.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Food check used for breeding and taming; true exactly when the stack matches the MEATS tag.
     */
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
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
            }
        } else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Nutrition is read before the stack is handed to m_142075_, so the value comes from
            // the item as the player held it.
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) yields 0, 1 or 2, giving a one-in-three taming chance. A true result from
            // onAnimalTame cancels the taming and sends control to the growth branch instead.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            } else if (this.m_6162_()) {
                // A failed or cancelled taming roll still spends the food, passing its nutrition,
                // for example 8, to m_146758_.
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The stored integer is treated as an ordinal of MajungaModel.Variant, so it must stay
        // within that enum's range.
        return MajungaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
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
        // Without the key, the current value is kept: 0 from m_8097_, or whatever m_6518_ already
        // set.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Picks uniformly from 0 up to, but not including, the number of Variant values; with
        // three values that gives 0, 1 or 2.
        this.setVariant(new Random().nextInt(MajungaModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    /**
     * All three must hold: m_6162_ false, m_21223_ at least m_21233_, and m_27593_ true.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        } else if (!(otherAnimal instanceof Majunga)) {
            return false;
        } else {
            return this.canBeParent() && ((Majunga)otherAnimal).canBeParent();
        }
    }

    /**
     * Creates a fresh entity from the registered type and assigns no variant here.
     */
    public Majunga getBreedOffspring(ServerLevel level, AgeableMob otherAnimal) {
        return EntityTypes.MAJUNGA_ENTITY.get().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Must run before any getVariant or setVariant call, because the slot does not exist until
        // it is defined here.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }
}
