/*
 * Defines a marine creature built on AbstractNeutralMarineDino that adds only a retaliation goal
 * to its parent's goals. It animates through two GeckoLib controllers and keeps an integer variant
 * that selects a StethModel.Variant texture. The variant is registered as 0 in synced data by
 * m_8097_, randomized at spawn by m_6518_, and saved and loaded under the "Variant" key; breeding
 * requires two distinct Steth instances that both pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.client.model.StethModel;
import com.zalvavia.deadlydinospt.entity.marine.base.AbstractNeutralMarineDino;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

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

public class Steth extends AbstractNeutralMarineDino implements IAnimatable {

    /**
     * GeckoLib keeps this instance's animation state in this factory, which getFactory returns.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Static, so the key is created once for the class; getVariant and setVariant both go through
     * it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Steth.class, EntityDataSerializers.f_135028_);

    public Steth(EntityType<? extends Steth> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public Vec3 m_7939_() {
        // The width factor of 1.0 leaves the value unchanged, and 0.8F widens to about
        // 0.800000012, so an m_20192_ of 1.0 gives a height of about 0.800000012.
        return new Vec3(0.0D, (double) this.m_20192_() * 0.8F, (double) this.m_20205_() * 1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds four attribute values to the base builder from Mob.m_21552_ and returns the builder
        // unbuilt.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 45D)
                .m_22268_(Attributes.f_22281_, 4D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22278_, 1D);
    }

    protected void m_8099_() {
        super.m_8099_();
        // This goal runs alongside whatever AbstractNeutralMarineDino registers in super.
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));

    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()){
            // Either branch plays the same looping "swim" clip, so movement speed does not change
            // the animation.
            if (!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        // Returning CONTINUE keeps the controller active, so one looping clip is always playing.
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // A bite starts only when the flag is set and the last PLAY_ONCE clip has stopped.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Reloading allows the identical bite clip to restart.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag limits it to one bite each time it is set.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        // Separate controllers let the bite play over swim or idle, with transition lengths of 3
        // and 1 ticks.
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public ResourceLocation getTextureLocation() {
        // Converts the stored int to its enum entry to get the texture.
        return StethModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int var) {
        this.f_19804_.m_135381_(VARIANT, var);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Skipping a missing key keeps the current value, which is 0 on a fresh entity.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Uses the same key that m_7378_ reads.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Override
    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Picks an ordinal from 0 to n−1 so variantFromOrdinal stays in range, and does so before
        // super runs.
        this.setVariant(new Random().nextInt(StethModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        return !m_6162_() && m_21223_() >= this.m_21233_();
    }

    @Override
    public boolean canMate(WaterDino animal) {
        // Self-pairing is rejected first, then any partner that is not a Steth.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Steth)) {
            return false;
        } else
            return this.canBeParent() && ((Steth) animal).canBeParent();
    }

    @Override
    public Steth getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // The partner argument is ignored; a new entity of the registered type is returned.
        return EntityTypes.STETH_ENTITY.get().m_20615_(level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates so that both breeding paths produce the same result.
        return getBreedOffspring(level, mob);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered after the parent's entries; 0 holds until spawn or load replaces it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

}
