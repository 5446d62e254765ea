/*
 * Defines a water creature with GeckoLib animations and a random texture variant, with no target
 * or melee goals of its own. On top of the superclass goals it adds a priority-1
 * Ichthyo.DolphinSwimWithPlayerGoal and a priority-0 PanicGoal. The variant sits in a synched slot
 * that starts at 0. It is rolled in m_6518_, saved and loaded under "Variant", and maps to a
 * texture through IchthyoModel.Variant. Mating needs two distinct Ichthyo that both pass
 * canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.client.model.IchthyoModel;
import com.zalvavia.deadlydinospt.entity.marine.base.AbstractPassiveMarineDino;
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
import net.minecraft.world.entity.ai.goal.PanicGoal;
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

public class Ichthyo extends AbstractPassiveMarineDino implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Registered once per class with an integer serializer, so a variant chosen on the server is
     * synched to clients that render the texture.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.m_135353_(Ichthyo.class, EntityDataSerializers.f_135028_);

    public Ichthyo(EntityType<? extends Ichthyo> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    @Override
    public Vec3 m_7939_() {
        // The offset is m_20192_() times 0.8 upward and m_20205_() forward. A value of 1.0 for
        // both gives about (0, 0.8, 1.0).
        return new Vec3(0, (double) this.m_20192_() * 0.8F, (double) this.m_20205_() * 1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Four attribute overrides on the Mob.m_21552_() base; unlike Heli and Meg, no f_22282_
        // value is set here.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 75)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22279_, 0.2)
                .m_22268_(Attributes.f_22278_, 1);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(1, new Ichthyo.DolphinSwimWithPlayerGoal(this, 4.0D));

        // PanicGoal at priority 0 ranks ahead of the priority-1 goal above, and 2.0D is its speed
        // modifier.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 2.0D));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            // Both branches choose the same "swim" loop, so moving always shows swim whatever
            // m_5912_() and m_20142_() return; standing still shows idle.
            if (!m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Plays "bite" once only when f_20911_ is set and the controller has stopped. Clearing the
        // flag afterwards keeps one raise from replaying the bite.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The movement controller uses a 3-tick transition and the bite controller a 1-tick
        // transition.
        data.addAnimationController(new AnimationController(this, "controller", 3.0F, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1F, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public ResourceLocation getTextureLocation() {
        // Turns the stored integer into a texture through IchthyoModel.Variant.variantFromOrdinal.
        return IchthyoModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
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
        // Reads the key only if it is present, so a tag without it keeps the value already held in
        // f_19804_.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }


    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // Written under the same "Variant" key the loader checks, so saving and loading
        // round-trips the value.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Picks a value from 0 up to one less than the number of IchthyoModel.Variant constants,
        // using a new Random on each call, before the superclass runs.
        this.setVariant(new Random().nextInt(IchthyoModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // Requires m_6162_() to be false and m_21223_() to be no lower than m_21233_(). For
        // example, 75 against 75 passes and 74 against 75 fails.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_();
    }

    @Override
    public boolean canMate(WaterDino animal) {
        // Refuses itself and any non-Ichthyo, then requires both sides to pass canBeParent.
        if (animal == this) {
            return false;
        } if (!(animal instanceof Ichthyo)) {
            return false;
        } else {
            return this.canBeParent() && ((Ichthyo) animal).canBeParent();
        }
    }

    @Override
    public Ichthyo getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        return EntityTypes.ICHTHYO_ENTITY.get().m_20615_(level);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Gives VARIANT its starting value 0 after the superclass entries, which is the value
        // getVariant reads until something sets it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }
}
