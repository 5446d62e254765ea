/*
 * A tamable, breedable creature animated through GeckoLib that carries a synced integer variant
 * choosing its texture. The variant is defined with default 0 in m_8097_, rolled at random in
 * m_6518_, written and read back under the "Variant" tag, and looked up by getTextureLocation.
 * m_8099_ wires movement, tempting with MEATS-tagged items, breeding and several target goals
 * filtered by PREY_SELECTOR and an inline class filter. m_6071_ heals or breeds the creature once
 * m_21824_ holds, and otherwise may tame it on a one-in-three roll. Two animation controllers run
 * side by side: one loops movement clips and one plays a one-shot attack clip triggered by
 * f_20911_.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.DiloModel;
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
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

public class Dilo extends TamableAnimal implements IAnimatable {
    /**
     * Per-instance GeckoLib factory bound to this entity and handed out unchanged by getFactory.
     */
    private AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * A TamableAnimal is spared only while m_21824_ holds for it; this differs from the filter of
     * the NearestAttackableTargetGoal, which skips every TamableAnimal.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal)entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else if (entity.m_6095_() == EntityTypes.DILO_ENTITY.get()) {
            return false;
        } else {
            return true;
        }
    };
    /**
     * The single food test for the class, shared by TemptGoal, m_6898_ and so by every branch of
     * m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);
    /**
     * Synced integer slot for the texture variant; it has to be defined in m_8097_ before
     * getVariant or setVariant touch it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Dilo.class, EntityDataSerializers.f_135028_);


    public Dilo(EntityType<? extends Dilo> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Extends the base Mob attribute builder with four fixed attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 45.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.17)
                .m_22268_(Attributes.f_22278_, 0.4);
    }

    /**
     * When the superclass call succeeds and the target is a LivingEntity, two effects are applied
     * whose length scales with difficulty; other difficulties leave the factor at 0 and add none.
     */
    public boolean m_7327_(Entity target) {
        if (super.m_7327_(target)) {
            if (target instanceof LivingEntity) {
                int durationFactor = 0;
                // Worked numbers: NORMAL gives factor 7, so the first effect lasts 350 ticks and
                // the second 210; HARD gives 15, for 750 and 450 ticks; both effects use amplifier
                // 0.
                if (this.f_19853_.m_46791_() == Difficulty.NORMAL) {
                    durationFactor = 7;
                } else if (this.f_19853_.m_46791_() == Difficulty.HARD) {
                    durationFactor = 15;
                }

                if (durationFactor > 0) {
                    ((LivingEntity)target).m_147207_(new MobEffectInstance(MobEffects.f_19615_, durationFactor * 50, 0), this);
                    ((LivingEntity)target).m_147207_(new MobEffectInstance(MobEffects.f_19604_, durationFactor * 30, 0), this);
                }
            }
            // Returns true whenever the superclass call succeeded, even if the target was not
            // living or no effect was added.
            return true;
        }
        return false;
    }

    public float getStepHeight() {
        return 1.0F;
    }

    /**
     * Goals go into two selectors, f_21345_ and f_21346_; within one selector a lower priority
     * number wins when goals compete.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(0, new DinoWeakMeleeGoal(this, 2.7, true));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // Uses PREY_SELECTOR without requiring line of sight; NonTameRandomTargetGoal only acts
        // while the animal is untamed.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25));
        // Searches at random interval 10 and requires sight and reach; unlike PREY_SELECTOR this
        // filter skips every TamableAnimal, tamed or not, plus fellow Dilos, Mahakala, armor
        // stands, fish, squid and dolphins.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                return !(livingEntity instanceof Dilo) && !(livingEntity instanceof Mahakala) && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof AbstractFish) && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin) && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }


    protected SoundEvent m_7515_() {
        return SoundEvents.f_11799_;
    }


    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12231_;
    }


    /**
     * The block argument is ignored, so every surface gives the same sound event at 0.15F and
     * 1.0F.
     */
    protected void m_7355_(BlockPos pos, BlockState block) {
        this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
    }

    /**
     * Moving picks "walk", or "sprint" when m_5912_ or m_20142_ holds; standing still picks
     * "idle". Returning CONTINUE every time keeps this controller from ever stopping.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {

        if(event.isMoving()) {
            if (!this.m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("sprint", ILoopType.EDefaultLoopTypes.LOOP));
            }
        }
        else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;
    }

    /**
     * The attack clip starts only once the controller has stopped, so if a swing comes while a
     * clip still plays, f_20911_ stays set and the attack begins on a later call.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // The reload is needed so that a PLAY_ONCE clip which already finished can start again
            // from its first frame.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));

            // Clearing the flag here keeps one swing from restarting the clip on every animation
            // tick.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The controllers run on their own, so the attack plays over the current movement clip; 3
        // and 1 are the transition lengths in ticks.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));

    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    /**
     * Order matters: a tamed animal below full health is healed first, and only at full health can
     * m_27595_ run, which matches the full-health rule in canBeParent.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // Heals by the nutrition value of the held food, then m_142075_ runs on the
                    // stack.
                    this.m_5634_(itemStack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, hand, itemStack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                // The breeding branch runs only on the server side, when f_46443_ is false.
                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, hand, itemStack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        }else if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) returns 0, 1 or 2, so taming is tried one time in three;
            // ForgeEventFactory.onAnimalTame returns true when the tame event is cancelled, which
            // also blocks m_21828_.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }
            // Reached on a failed roll or a cancelled tame event; the stored nutrition is passed
            // to m_146758_ instead.
            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Covers every case above that did not act, such as a tamed animal at full health for
        // which m_5957_ is false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // The synced integer is treated as an ordinal of DiloModel.Variant.
        return DiloModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Older tags without the key keep the default of 0 registered in m_8097_.
        if(tag.m_128441_("Variant")) {
            this.setVariant(tag.m_128451_("Variant"));
        } }

    /**
     * Writes the same "Variant" key that m_7378_ reads.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getVariant());
    }
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @javax.annotation.Nullable SpawnGroupData pSpawnData, @javax.annotation.Nullable CompoundTag pDataTag) {
        // With n enum constants, nextInt(n) yields 0 through n-1, so every roll is a valid ordinal
        // for getTextureLocation; it is set before the superclass spawn logic runs.
        setVariant(new Random().nextInt(DiloModel.Variant.values().length));

        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * A damaged adult cannot breed until it is back to full health, for example by being fed
     * through m_6071_.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    /**
     * Rejects itself and any non-Dilo partner; both animals must pass canBeParent.
     */
    public boolean m_7848_(Animal animal) {
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Dilo)) {
            return false;
        } else {
            return this.canBeParent() && ((Dilo) animal).canBeParent();
        }
    }
    /**
     * Creates a fresh entity from the registered type; the partner argument is unused and the
     * parents' variants are not passed on here.
     */
    public Dilo getBreedOffspring(ServerLevel level, AgeableMob mob) {
        return EntityTypes.DILO_ENTITY.get().m_20615_(level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the default 0, which is what loaded tags without a "Variant" key keep.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }

}
