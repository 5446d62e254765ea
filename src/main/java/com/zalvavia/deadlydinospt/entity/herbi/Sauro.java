/*
 * Defines a tamable, breedable herbivore whose texture comes from a synced integer variant and
 * whose animations are driven by two GeckoLib controllers. m_8099_ fills two goal lists: one for
 * fighting, crop destruction, wandering, tempting with FOOD_ITEMS, breeding and following a
 * parent, and one for two owner-linked goals. The variant is defined in m_8097_ with default 0,
 * randomised in m_6518_, saved and loaded under the "Variant" NBT key, and mapped to a texture by
 * getTextureLocation. Feeding in m_6071_ branches on m_21824_, and m_7848_ with canBeParent
 * decides which pairs may breed.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.SauroModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoExtremeMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;
import com.zalvavia.deadlydinospt.util.DDPTTags;

import java.util.Random;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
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

public class Sauro extends TamableAnimal implements IAnimatable {

    /**
     * One GeckoLib factory per entity, built from this object and returned unchanged by
     * getFactory, so animation state is kept per entity.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Any item in the VEGETABLES tag counts as food; the same Ingredient drives TemptGoal, m_6898_
     * and each feeding branch of m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);
    /**
     * Integer data slot registered once for Sauro.class; getVariant and setVariant both go through
     * it, and m_8097_ must give it a value before either is used.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Sauro.class, EntityDataSerializers.f_135028_);

    public Sauro(EntityType<? extends Sauro> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Chains four attribute values onto the builder from Mob.m_21552_: 400, 50, 0.22 and 1.0;
        // Shant sets the same four keys to 140, 14, 0.2 and 1.0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 400)
                .m_22268_(Attributes.f_22281_, 50)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @javax.annotation.Nullable
    protected SoundEvent m_7975_(DamageSource ds) {
        return SoundEvents.f_12285_;
    }

    /**
     * Plays the single sound f_12284_ with the fixed arguments 0.15F and 0.5F, whatever block
     * position and state are passed in.
     */
    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5F);
    }

    /**
     * Fixed at 3.0F, three times the Shant's value, and independent of any other state of the
     * entity.
     */
    public float getStepHeight() {
        return 3.0F;
    }

    protected void m_8099_() {
        // The super call runs first, so inherited goals are registered before these are added.
        super.m_8099_();

        // Goals go into two lists: f_21345_ gets movement and combat goals, HurtByTargetGoal
        // included, while f_21346_ gets only the two owner-linked goals; the integer with each
        // goal is its priority, and several goals share 0, 2 or 4.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new DestroyCropsGoal(this));
        // The only goal that differs from Shant, which registers DinoMeleeGoal with the same 1.0D
        // and true arguments.
        this.f_21345_.m_25352_(0, new DinoExtremeMeleeGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));


        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));

        // Reuses FOOD_ITEMS at speed factor 1.2D, so the items that lure it are exactly those
        // m_6898_ accepts.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
    }


    @SuppressWarnings({"unused", "RedundantIfStatement"})
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            if (this.m_5912_() || this.m_20142_()) {
                if (!this.m_5912_()) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
                } else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
                }
            }
            else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
            }
            return PlayState.CONTINUE;
        }
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    /**
     * Plays "attack" once per raised f_20911_ flag. The flag is cleared only when the controller
     * is Stopped and the clip is restarted, so a flag raised mid-swing stays set until the running
     * clip ends. markNeedsReload comes before setAnimation so the same PLAY_ONCE clip can start
     * again.
     */
    private PlayState attackPredicate(AnimationEvent event) {
        if (this.f_20911_) {
            if (event.getController().getAnimationState().equals(AnimationState.Stopped)) {
                event.getController().markNeedsReload();
                event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
                this.f_20911_ = false;
            }
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Two controllers run side by side, base movement with a 3-tick transition and attacks
        // with 1 tick, so the attack clip plays on top of walking or idling.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    /**
     * The outcome depends on m_21824_. When it is true and the stack is food, m_21223_ below
     * m_21233_ spends the item's nutrition on m_5634_; otherwise, if m_5957_ holds and f_46443_ is
     * false, the stack is consumed and m_27595_ gets the player. When m_21824_ is false, only food
     * with f_46443_ false and m_6162_ true is handled. Every other case reaches the final return.
     */
    public InteractionResult m_6071_(Player player, InteractionHand interactionHand) {
        ItemStack stack = player.m_21120_(interactionHand);
        if (this.m_21824_()) {
            if (this.m_6898_(stack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(stack.getFoodProperties(this).m_38744_());
                    this.m_142075_(player, interactionHand, stack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(player, interactionHand, stack);
                    this.m_27595_(player);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (this.m_6898_(stack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Nutrition is read before m_142075_ receives the stack, so it comes from the item as
            // it was held.
            int nutrition = stack.getFoodProperties(this).m_38744_();
            this.m_142075_(player, interactionHand, stack);
            // Taming needs nextInt(3) to return 0, one of 0, 1 and 2, a one-in-three chance per
            // feeding, and onAnimalTame to return false; on a miss the food is already spent.
            if (this.f_19796_.nextInt(3) == 0 && !net.minecraftforge.event.ForgeEventFactory.onAnimalTame(this, player)) {
                this.m_21828_(player);
                return InteractionResult.SUCCESS;
            }

            // m_6162_ was already true on entry, so after a failed roll the nutrition goes to
            // m_146758_ and SUCCESS is returned.
            if (this.m_6162_()) {
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // Maps the stored integer through variantFromOrdinal to a SauroModel.Variant and returns
        // that constant's resourceLocation.
        return SauroModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }


    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int variant) {
        this.f_19804_.m_135381_(VARIANT, variant);
    }

    /**
     * A tag without "Variant" keeps the current value: 0 from m_8097_, or whatever was set before.
     */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Variant")) {
            this.setVariant(tag.m_128451_("Variant"));
        }
    }

    /**
     * Writes the variant, after the superclass fields, under the same key that m_7378_ reads.
     */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);tag.m_128405_("Variant", this.getVariant());}

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance instance, MobSpawnType type, @Nullable SpawnGroupData spawnGroup, @Nullable CompoundTag tag) {
        // Draws a value in 0 to n-1 for n SauroModel.Variant constants, e.g. 0, 1 or 2 when there
        // are three, so each result maps to a constant; this uses a new Random, not the entity's
        // f_19796_.
        this.setVariant(new Random().nextInt(SauroModel.Variant.values().length));

        return super.m_6518_(serverLevelAccessor, instance, type, spawnGroup, tag);
    }

    /**
     * True only when m_6162_ is false, m_21223_ is at least m_21233_, and m_27593_ is true.
     */
    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    @Override
    public boolean m_7848_(Animal animal) {
        // The identity and class checks come before the cast, so the cast below cannot fail, and
        // both partners must pass canBeParent.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Sauro)) {
            return false;
        } else {
            return this.canBeParent() && ((Sauro)animal).canBeParent();
        }
    }

    /**
     * Builds a fresh Sauro from the registered SAURO_ENTITY type in the given level; the partner
     * argument is unused and no parent's variant is copied here.
     */
    public Sauro getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        return EntityTypes.SAURO_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives VARIANT its starting value of 0, which getVariant and setVariant depend on.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Delegates, so both breeding entry points yield the same Sauro.
        return this.getBreedOffspring(serverLevel, ageableMob);
    }

}
