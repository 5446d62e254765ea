/*
 * Defines an animatable, tamable predator that has a synced texture variant. Its goals chase most
 * living things, it heals or tames through meat tagged in DDPTTags.Items.MEATS, and it breeds only
 * with another Acro. The variant is registered with default 0 in m_8097_, rolled at random in
 * m_6518_, stored under "Variant" by m_7380_ and m_7378_, and read by getTextureLocation. Two
 * GeckoLib controllers pick the animations: one for walk, run and idle from movement state, and
 * one that plays "attack" once whenever f_20911_ is set.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.client.model.AcroModel;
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

public class Acro extends TamableAnimal implements IAnimatable {

    /**
     * Created once for each instance and returned by getFactory for GeckoLib.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);


    /**
     * Rejects any TamableAnimal whose m_21824_() is true, every entity of type
     * EntityType.f_20532_ and other Acros. All other living entities pass.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) -> {
        if (entity instanceof TamableAnimal && ((TamableAnimal) entity).m_21824_()) {
            return false;
        } else {
            // EntityType.f_20532_ is rejected by type whatever its class, and any Acro by class.
            if (entity.m_6095_() == EntityType.f_20532_ || entity instanceof Acro) {
                return false;
            } else
                return true;
        }
    };

    /**
     * One ingredient drives the tempt goal, the m_6898_ food test and every feeding branch in
     * m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.MEATS);

    /**
     * Synced integer holding an index into AcroModel.Variant.values().
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Acro.class, EntityDataSerializers.f_135028_);

    public Acro(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and sets four base values: 80.0, 8.0, 0.26 and 1.0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22278_, 1.0D);

    }


    protected SoundEvent m_7515_() {
        return SoundEvents.f_12363_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12229_;
    }


    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12285_;
    }

    protected void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.8F);
    }

    public float getStepHeight() {
        return 1.0f;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The first selector, f_21345_, receives HurtByTargetGoal, the melee goal at speed 2.0,
        // and the movement, tempt and breeding goals.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 2.0D, true));
        // The difficulty test accepts EASY, NORMAL and HARD, which is every Difficulty value
        // except PEACEFUL.
        this.f_21345_.m_25352_ (3, new BreakDoorGoal(this, difficulty -> difficulty == Difficulty.EASY || difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Uses PREY_SELECTOR, which, unlike the predicate below, lets through a TamableAnimal
        // whose m_21824_() is false.
        this.f_21346_.m_25352_(1, new NonTameRandomTargetGoal(this, LivingEntity.class, false, PREY_SELECTOR));
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        // Excludes every TamableAnimal, whatever its m_21824_() state, plus Acro, Mahakala,
        // ArmorStand, fish, squid and dolphins; a null argument passes every instanceof check and
        // so returns true.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            public boolean test(@Nullable LivingEntity livingEntity) {

                return !(livingEntity instanceof Acro) && !(livingEntity instanceof Mahakala)
                        && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof AbstractFish)
                        && !(livingEntity instanceof Squid) && !(livingEntity instanceof Dolphin)
                        && !(livingEntity instanceof TamableAnimal);
            }
        }));
    }

    public boolean m_6898_(ItemStack itemStack) {
        return FOOD_ITEMS.test(itemStack);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // When m_21824_() is true, food first heals while m_21223_() is below m_21233_(). Only at
        // that limit does the m_5957_() branch call m_27595_. That branch runs only when f_46443_
        // is false.
        if (this.m_21824_()) {

            if (this.m_6898_(itemStack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    // The amount comes from the item's food properties via m_38744_().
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

        } else {
            // When m_21824_() is false, food is handled only if f_46443_ is false and m_6162_() is
            // true; every other case falls through to the final return.
            if (this.m_6898_(itemStack) && !this.f_19853_.f_46443_) {
                if (this.m_6162_()) {
                    // Read before m_142075_ receives the stack, so the value comes from the stack
                    // as it was when the player used it.
                    int nutrition = itemStack.getFoodProperties(this).m_38744_();
                    this.m_142075_(player, hand, itemStack);
                    // nextInt(3) returns 0, 1 or 2, so the roll succeeds one time in three.
                    // m_21828_ then runs only if ForgeEventFactory.onAnimalTame also returns
                    // false.
                    if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, player)) {
                        this.m_21828_(player);
                        return InteractionResult.SUCCESS;
                    }
                    // On a failed tame roll, the stored nutrition is passed to m_146758_ if
                    // m_6162_() still holds.
                    if (this.m_6162_()) {
                        this.m_146758_(nutrition);
                        this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                        return InteractionResult.SUCCESS;
                    }

                }
            }
        }
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public boolean canBeParent() {
        // Needs all three: m_6162_() false, m_21223_() at or above m_21233_(), and m_27593_()
        // true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public boolean m_7848_(Animal otherAnimal) {
        if (otherAnimal == this) {
            return false;

        } else if (!(otherAnimal instanceof com.zalvavia.deadlydinospt.entity.carni.Acro)) {
            return false;
        } else {
            // Both animals must pass canBeParent, so one failing check on either side blocks the
            // pair.
            return this.canBeParent() && ((com.zalvavia.deadlydinospt.entity.carni.Acro) otherAnimal).canBeParent();
        }

    }

    public com.zalvavia.deadlydinospt.entity.carni.Acro getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Builds a fresh Acro from the registered type; the second parent is ignored. No variant
        // is chosen here, so it stays at the default from m_8097_ unless set later.
        return  (com.zalvavia.deadlydinospt.entity.carni.Acro) EntityTypes.ACRO_ENTITY.get().m_20615_(level);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            // While moving, "run" is chosen if either m_5912_() or m_20142_() is true, and "walk"
            // only when both are false.
            if (!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk",
                        ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("run",
                        ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else{
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle",
                    ILoopType.EDefaultLoopTypes.LOOP));
        }

        return PlayState.CONTINUE;

    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Fires only when f_20911_ is set and this controller has stopped. Clearing the flag makes
        // each set produce one "attack", and markNeedsReload lets a repeated attack start again
        // from the beginning.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }

        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData animationData) {
        // The two controllers are given transition values 3 and 1, and each chooses its animation
        // through its own predicate.
        animationData.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        animationData.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }


    public ResourceLocation getTextureLocation() {
        // Maps the synced integer back to an enum constant through variantFromOrdinal and uses
        // that constant's resourceLocation.
        return AcroModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int type) {
        this.f_19804_.m_135381_(VARIANT, type);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);

        // Without a "Variant" key the current value is kept, which is 0 for a freshly built
        // entity.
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

        // Draws from 0 to values().length - 1, so with four variants the result is 0, 1, 2 or 3.
        // It is set before the call to super.
        this.setVariant(new Random().nextInt(AcroModel.Variant.values().length));

        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the accessor with 0 after super, so getVariant has a value before any spawn
        // roll or load.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, so both paths create the offspring the same way.
        return this.getBreedOffspring(level, mob);
    }
}
