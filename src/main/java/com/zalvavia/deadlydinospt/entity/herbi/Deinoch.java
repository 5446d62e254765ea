/*
 * Defines a tamable, aggressive animal that swims, seeks water, breaks doors, destroys water
 * plants and fights with DinoMeleeGoal, with a synced integer variant selecting its texture.
 * Targets come from two filters: PREY_SELECTOR for the untamed random-target goal, and a long
 * exclusion list for a nearest-target goal, alongside owner-related target goals. Feeding
 * VEGETABLES-tagged food through m_6071_ heals, breeds or may tame it depending on its state. Two
 * GeckoLib controllers animate it: one picks run, walk or idle from movement, the other plays a
 * one-shot attack whenever f_20911_ is raised. Variant handling and pairing follow the same
 * pattern as CropSnail.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.DeinochModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyWaterPlantsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.carni.Mahakala;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Mule;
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

public class Deinoch extends TamableAnimal implements IAnimatable {

    /**
     * One GeckoLib factory per instance, handed to the library by getFactory so each Deinoch keeps
     * its own animation state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Accepts any entity except a TamableAnimal for which m_21824_ holds, anything of type
     * EntityType.f_20532_, and other Deinoch, so the random target goal never picks its own
     * species.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else if (entity.m_6095_() == EntityType.f_20532_) {
            return false;
        } else if (entity.m_6095_() == EntityTypes.DEINOCH_ENTITY.get()) {
            return false;
        } else {
            return true;
        }
    };

    /**
     * Shared by the TemptGoal, m_6898_ and so by every food check in m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
    /**
     * Integer entry keyed to Deinoch.class holding the variant ordinal, kept in the synced data so
     * clients can pick the texture.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Deinoch.class, EntityDataSerializers.f_135028_);

    public Deinoch(EntityType<? extends Deinoch> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Four fixed values on top of Mob.m_21552_; compared with CropSnail it adds f_22281_ and
        // uses larger numbers, for example 100.0 against 7.0 for f_22276_.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Ignores the block position and state and always plays the same f_12284_ sound with the
        // fixed arguments 0.15F and 0.5F.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    @Override
    public float getStepHeight() {
        return 1.0F;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0));
        // Admits EASY, NORMAL and HARD, leaving out only PEACEFUL, so door breaking is allowed on
        // every difficulty except peaceful.
        this.f_21345_.m_25352_(2, new BreakDoorGoal(this, (difficulty) -> {
            return difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
        }));
        this.f_21345_.m_25352_(2, new DestroyWaterPlantsGoal(this));
        // DinoMeleeGoal gets 0, the smallest priority among the movement goals, so once a target
        // exists it outranks water seeking, strolling, tempting and breeding.
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.4D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0D, 10));
        // Target goals go on f_21346_, apart from the movement goals on f_21345_; the random prey
        // goal sits at 1, below the two owner goals and the nearest-target goal at 0.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Broader target filter that returns false for each listed mod species, the named vanilla
        // animals, armor stands, fish, squid and any TamableAnimal. Everything else, players and
        // hostile mobs included, is a valid target. Because the tests use instanceof, subclasses
        // of a listed type are excluded too.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            @Override
            public boolean test(@Nullable LivingEntity livingEntity) {
                if (livingEntity instanceof Theri) {
                    return false;
                } else if (livingEntity instanceof Mahakala) {
                    return false;
                } else if (livingEntity instanceof ArmorStand) {
                    return false;
                } else if (livingEntity instanceof AbstractFish) {
                    return false;
                } else if (livingEntity instanceof Squid) {
                    return false;
                } else if (livingEntity instanceof Deinoch) {
                    return false;
                } else if (livingEntity instanceof Ava) {
                    return false;
                } else if (livingEntity instanceof Amarga) {
                    return false;
                } else if (livingEntity instanceof Ampelo) {
                    return false;
                } else if (livingEntity instanceof Anky) {
                    return false;
                } else if (livingEntity instanceof CropSnail) {
                    return false;
                } else if (livingEntity instanceof Galli) {
                    return false;
                } else if (livingEntity instanceof Grypo) {
                    return false;
                } else if (livingEntity instanceof Pachyr) {
                    return false;
                } else if (livingEntity instanceof Para) {
                    return false;
                } else if (livingEntity instanceof Sauro) {
                    return false;
                } else if (livingEntity instanceof Shant) {
                    return false;
                } else if (livingEntity instanceof Stego) {
                    return false;
                } else if (livingEntity instanceof Cow) {
                    return false;
                } else if (livingEntity instanceof Chicken) {
                    return false;
                } else if (livingEntity instanceof Pig) {
                    return false;
                } else if (livingEntity instanceof Horse) {
                    return false;
                } else if (livingEntity instanceof Donkey) {
                    return false;
                } else if (livingEntity instanceof Mule) {
                    return false;
                } else if (livingEntity instanceof Sheep) {
                    return false;
                } else if (livingEntity instanceof Fox) {
                    return false;
                } else if (livingEntity instanceof Wolf) {
                    return false;
                } else if (livingEntity instanceof Cat) {
                    return false;
                } else if (livingEntity instanceof Ocelot) {
                    return false;
                } else if (livingEntity instanceof Parrot) {
                    return false;
                } else if (livingEntity instanceof Panda) {
                    return false;
                } else if (livingEntity instanceof TamableAnimal) {
                    return false;
                } else {
                    return true;
                }
            }
        }));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Looping clips: "run" when moving and m_5912_ or m_20142_ holds, "walk" when moving
        // otherwise, "idle" when still.
        if (event.isMoving()) {
            if (m_5912_() || m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event){
        // Starts the attack only when f_20911_ is set and the previous clip has stopped, so a
        // swing during a running attack waits. markNeedsReload lets the same PLAY_ONCE clip play
        // again, and clearing f_20911_ keeps it from restarting on the next tick.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)){
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Transition lengths of 3 and 1 ticks; the attack controller runs beside the movement one,
        // so an attack can play while walking or running.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }


    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (this.m_21824_()) {
            if (this.m_6898_(itemStack)) {
                // Tamed with food and below m_21233_: the food's nutrition goes to m_5634_, then
                // m_142075_ receives the stack; this branch runs on both sides and returns the
                // f_46443_-based result.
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
            int nutrition = itemStack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, hand, itemStack);
            // nextInt(3) returns 0, 1 or 2, so on average one feeding in three reaches the tame
            // step, and m_21828_(player) runs only if the Forge tame event is not cancelled.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }

            // Feedings that do not tame pass the nutrition on to m_146758_; a food with nutrition
            // 4, for example, passes 4.
            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }

        // Non-food items, untamed adults, client-side untamed feeding, and tamed full Deinoch
        // failing m_5957_ all end here with the f_46443_-based result.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // Texture follows whatever ordinal setVariant last stored, looked up through
        // DeinochModel.Variant.
        return DeinochModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }


    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Starting value 0 must be defined after super's entries, before any spawn or load reads
        // or writes VARIANT.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The saved integer is applied only when the m_128441_ check on "Variant" passes;
        // otherwise the current value stays.
        if (compound.m_128441_("Variant")) {
            this.setVariant(compound.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // nextInt over the DeinochModel.Variant count gives 0 to n-1, so the ordinal is always
        // valid for variantFromOrdinal.
        this.setVariant(new Random().nextInt(DeinochModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // Requires not m_6162_, m_21223_ at least m_21233_, and m_27593_; all three must hold.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal animal) {
        // Pairs only with another Deinoch, never itself, and only when both sides pass
        // canBeParent.
        if (animal == this) {
            return false;
        } else if (animal instanceof Deinoch) {
            return this.canBeParent() && ((Deinoch)animal).canBeParent();
        } else {
            return false;
        }
    }

    public Deinoch getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Fresh instance from the registered entity type; the partner argument is not used.
        return EntityTypes.DEINOCH_ENTITY.get().m_20615_(level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }
}
