/*
 * Defines a marine creature whose goals target players and most other living entities. It animates
 * through two GeckoLib controllers and carries an integer variant that picks its texture. The
 * variant lives in synced entity data: m_8097_ registers it as 0, m_6518_ replaces it with a
 * random ordinal at spawn, m_7380_ and m_7378_ store and restore it under the "Variant" key, and
 * getTextureLocation maps it to a MosaModel.Variant. Breeding requires two distinct Mosa instances
 * that both pass canBeParent, and m_142606_ hands the offspring request to getBreedOffspring.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.client.model.MosaModel;
import com.zalvavia.deadlydinospt.entity.marine.base.AbstractMarineDino;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import java.util.Random;
import java.util.function.Predicate;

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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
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

public class Mosa extends AbstractMarineDino implements IAnimatable {

    /**
     * GeckoLib keeps this instance's animation state in this factory, which getFactory returns.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Static, so the key is created once for the class; every read and write of the variant goes
     * through it.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Mosa.class, EntityDataSerializers.f_135028_);

    public Mosa(EntityType<? extends Mosa> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public Vec3 m_7939_() {
        // The width factor of 1.0 leaves the value unchanged, while 0.8F is widened to about
        // 0.800000012, so an m_20192_ of 2.0 with an m_20205_ of 3.0 gives roughly (0,
        // 1.600000024, 3.0).
        return new Vec3(0.0D, (double) this.m_20192_() * 0.8F, (double) this.m_20205_() * 1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base builder returned by Mob.m_21552_ and adds six attribute values;
        // callers get the builder back rather than a finished supplier.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 300D)
                .m_22268_(Attributes.f_22281_, 12D)
                .m_22268_(Attributes.f_22282_, 2D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 1D)
                .m_22268_(Attributes.f_22284_, 4D);
    }

    protected void m_8099_() {
        // Calling super first keeps the goals from AbstractMarineDino in place before these are
        // added.
        super.m_8099_();

        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // Players are only considered if they pass LivingEntity::m_5789_, with a random interval
        // of 35 between search attempts.
        this.f_21345_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class,
                35, true, true,
                LivingEntity::m_5789_));
        // Speed modifier 2.0; the true flag keeps the pursuit going even when the target is out of
        // sight.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 2.0D, true));

        // Goes into the second selector and searches for any LivingEntity that passes the filter
        // below; its interval of 10 means it is tried more often than the player search.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10,
                true, true,
                new Predicate<LivingEntity>() {
                    // Rejects other Mosa, armor stands, fish and squid, and accepts everything
                    // else. A null argument fails every instanceof check and so returns true.
                    public boolean test(@Nullable LivingEntity livingEntity) {
                        if (livingEntity instanceof Mosa) {
                            return false;
                        } else if (livingEntity instanceof ArmorStand) {
                            return false;
                        } else if (livingEntity instanceof AbstractFish) {
                            return false;
                        } else if (livingEntity instanceof Squid) {
                            return false;
                        }

                        return true;
                    }
                }));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if(event.isMoving()){
            // Plays "swim" only when both checks are false; if either one is true, it plays
            // "swimfast".
            if (!this.m_5912_() && !this.m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swimfast", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        // Returning CONTINUE keeps this controller running, so one of the three looping clips is
        // always active.
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // A bite starts only when the flag is set and the previous clip has finished; because bite
        // is PLAY_ONCE, the controller returns to Stopped once the clip ends.
        if(this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Reloading lets the same bite clip restart, since it is identical to the one that
            // just played.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag means one set flag produces one bite; another bite waits until the
            // flag is set again.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimationData data) {
        // These two controllers use transition lengths of 3 and 1 ticks, and the bite runs on its
        // own controller on top of swim or idle.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    public AnimationFactory getFactory() {
        return this.factory;
    }

    public ResourceLocation getTextureLocation() {
        return MosaModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public void setVariant(int var) {
        this.f_19804_.m_135381_(VARIANT, var);
    }

    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        // Without this key check, a tag that lacks "Variant" would overwrite the value; with it,
        // the current value stays, which is 0 from m_8097_ on a fresh entity.
        if (compoundNBT.m_128441_("Variant")) {
            this.setVariant(compoundNBT.m_128451_("Variant"));
        }
    }

    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // This key must match the one read in m_7378_, or saved variants would not load back.
        compoundNBT.m_128405_("Variant", this.getVariant());
    }

    public @Nullable SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // nextInt(n) returns an ordinal from 0 to n−1, for example 0 to 3 if the enum had four
        // constants, so variantFromOrdinal always receives an in-range value; it is set before
        // super runs.
        this.setVariant(new Random().nextInt(MosaModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // canMate requires this check to pass for both partners.
        return !m_6162_() && m_21223_() >= this.m_21233_();
    }

    public boolean canMate(WaterDino animal) {
        // Self-pairing is rejected first, then any partner of another class, before either
        // partner's canBeParent is checked.
        if (animal == this) {
            return false;
        } else if (!(animal instanceof Mosa)) {
            return false;
        } else
            return this.canBeParent() && ((Mosa) animal).canBeParent();
    }

    public Mosa getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Creates a fresh entity from the registered type; the partner argument is not used.
        return EntityTypes.MOSA_ENTITY.get().m_20615_(level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates so that both breeding entry points produce the same offspring.
        return getBreedOffspring(level, mob);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered after super so the parent's entries are in place; 0 stays the variant until
        // m_6518_ or m_7378_ overwrites it.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

}
