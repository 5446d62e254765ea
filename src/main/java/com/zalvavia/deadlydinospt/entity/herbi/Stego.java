/*
 * A tameable herbivore mob whose behaviour comes from goals registered in m_8099_ and whose
 * GeckoLib animations are picked each frame by two controllers reading entity state. A synced
 * integer VARIANT chooses the texture through StegoModel.Variant. It starts at 0 in m_8097_, is
 * rolled at random in m_6518_, and is saved and loaded under the "Variant" key. Right-clicking
 * with an item from the vegetable tag heals or breeds a tamed animal. An untamed one for which
 * m_6162_ holds gets a one-in-three taming roll, and if that roll fails the nutrition value goes
 * to m_146758_.
 */
package com.zalvavia.deadlydinospt.entity.herbi;

import com.zalvavia.deadlydinospt.client.model.StegoModel;
import com.zalvavia.deadlydinospt.entity.ai.DestroyCropsGoal;
import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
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

public class Stego extends TamableAnimal implements IAnimatable {
    /**
     * Built once per instance and handed back by getFactory, so GeckoLib keeps this entity's
     * animation state in one place.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Matches any item in the VEGETABLES tag and is shared by the tempt goal, m_6898_ and the
     * feeding logic in m_6071_.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_204132_(DDPTTags.Items.VEGETABLES);

    /**
     * Registered against Stego.class with an integer serializer, so the variant is synced to
     * clients; it must be defined in m_8097_ before any get or set.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Stego.class, EntityDataSerializers.f_135028_);

    public Stego(EntityType<? extends Stego> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base Mob builder and overrides four attributes with fixed values.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 120.0D)
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    protected SoundEvent m_7515_() {
        return SoundEvents.f_11974_;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12285_;
    }

    protected void m_7355_(BlockPos blockPos, BlockState blockState) {
        // Ignores the position and block state and always plays the same sound with fixed 0.15 and
        // 0.5 float arguments.
        this.m_5496_(SoundEvents.f_12284_, 0.15F, 0.5f);
    }

    @Override
    protected void m_8099_() {
        // Runs the inherited setup first, then adds these goals on top.
        super.m_8099_();
        // In the goal selector a lower number wins, so priorities run from 0 (most urgent) to 4;
        // several goals share a number, and such ties are settled by the selector, not by the
        // order of these lines.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.00D));
        this.f_21345_.m_25352_(2, new DestroyCropsGoal(this));
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 1.00D, true));
        this.f_21345_.m_25352_(4, new FloatGoal(this));
        // The second selector holds the owner-related target goals, both at top priority.
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(0, new OwnerHurtTargetGoal(this));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));

    }

    /**
     * Always returns CONTINUE. A moving entity for which m_5912_ or m_20142_ is true loops "run",
     * any other moving one loops "walk", and a still one loops "idle".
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
     * Starts "attack" only when f_20911_ is set and the controller has stopped. markNeedsReload
     * lets the same one-shot animation replay, and clearing the flag plays it once per set. A flag
     * set mid-attack waits until the current play ends.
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
        // The third argument is the transition length in ticks: 3 for movement blends and 1 so an
        // attack starts almost at once.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));

    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    //Step Height

    public float getStepHeight() {
        // Constant one block for every state.
        return 1F;
    }

    public boolean m_6898_(ItemStack pStack) {
        // True exactly when the stack is in the vegetable tag, so breeding and feeding accept the
        // same items as tempting.
        return FOOD_ITEMS.test(pStack);
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);

        // Tamed path. Below full health, the food heals by its nutrition value. At full health, if
        // m_5957_ holds on the server, the food is used and m_27595_ is called with the player.
        // Otherwise control falls to the final return.
        if (this.m_21824_()) {
            if (this.m_6898_(itemstack)) {
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(itemstack.getFoodProperties(this).m_38744_());
                    this.m_142075_(pPlayer, pHand, itemstack);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }

                if (this.m_5957_() && !this.f_19853_.f_46443_) {
                    this.m_142075_(pPlayer, pHand, itemstack);
                    this.m_27595_(pPlayer);
                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            }

        } else if (this.m_6898_(itemstack) && !this.f_19853_.f_46443_ && this.m_6162_()) {
            // Nutrition is read before m_142075_ is given the stack, which may use it up. This
            // branch needs a food item, the server side, and m_6162_ to be true.
            int nutrition = itemstack.getFoodProperties(this).m_38744_();
            this.m_142075_(pPlayer, pHand, itemstack);
            // nextInt(3) == 0 gives a one-in-three chance; ForgeEventFactory.onAnimalTame returns
            // true when the taming event is cancelled, so the negation lets taming go ahead only
            // when nothing cancels it.
            if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                this.m_21828_(pPlayer);
                return InteractionResult.SUCCESS;
            }

            if (this.m_6162_()) {
                // On a failed roll the item is still spent and its nutrition is passed to
                // m_146758_.
                this.m_146758_(nutrition);
                this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                return InteractionResult.SUCCESS;
            }
        }
        // Reached by non-food items, by a tamed animal that can use no more food, or by an untamed
        // one for which m_6162_ is false.
        return InteractionResult.m_19078_(this.f_19853_.f_46443_);
    }

    public ResourceLocation getTextureLocation() {
        // Uses the synced variant as an ordinal into StegoModel.Variant, so client and server
        // resolve the same texture.
        return StegoModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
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
        // Data without the key keeps the default of 0 set in m_8097_.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Uses the same key that m_7378_ reads back.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // Picks a value from 0 to one less than the number of variants; with three variants the
        // result is 0, 1 or 2. It is set before the super call.
        this.setVariant(new Random().nextInt(StegoModel.Variant.values().length));
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    public boolean canBeParent() {
        // All three must hold: m_6162_ false, health at or above its maximum, and m_27593_ true.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_() && this.m_27593_();
    }

    public boolean m_7848_(Animal pOtherAnimal) {
        // Rejects itself and any other species, then requires both Stegos to pass canBeParent.
        if (pOtherAnimal == this) {
            return false;
        } else if (!(pOtherAnimal instanceof Stego)) {
            return false;
        } else {
            return this.canBeParent() && ((Stego) pOtherAnimal).canBeParent();
        }
    }

    public Stego getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Builds a fresh Stego from the registered entity type in the given level; the partner is
        // not consulted.
        return EntityTypes.STEGO_ENTITY.get().m_20615_(serverLevel);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defines the synced variant with a starting value of 0 after the inherited entries.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // Delegates to getBreedOffspring.
        return getBreedOffspring(pLevel, pOtherParent);
    }
}
