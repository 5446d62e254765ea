/*
 * Defines a water creature that bites in melee, animates through GeckoLib and carries an integer
 * texture variant. The variant lives in a synched data slot that starts at 0. It is rolled at
 * random in m_6518_, saved and loaded under "Variant", and turned into a texture by
 * getTextureLocation. One controller picks swim, swimfast or idle, while a second plays a single
 * bite each time f_20911_ is set. Mating needs two distinct Heli that both pass canBeParent.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.client.model.HeliModel;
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

public class Heli extends AbstractMarineDino implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Static, so the slot is registered once for the class. Because the value sits in the synched
     * f_19804_ data, a variant set on the server also reaches clients that pick the texture.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.m_135353_(Heli.class, EntityDataSerializers.f_135028_);

    public Heli(EntityType<? extends Heli> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    @Override
    public Vec3 m_7939_() {
        // Scales m_20192_() by 0.8 and keeps m_20205_() as is. For example, 2.0 and 1.5 give
        // roughly (0, 1.6, 1.5), since 0.8F widens to a double that is slightly above 0.8.
        return new Vec3(0, (double) this.m_20192_() * 0.8F, (double) this.m_20205_() * 1.0F);
    }


    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and overrides five attributes, returning the builder unbuilt
        // so the caller finishes it.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 150)
                .m_22268_(Attributes.f_22281_, 10)
                .m_22268_(Attributes.f_22282_, 1)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22278_, 1);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // Player candidates are filtered by LivingEntity::m_5789_. This goal and the melee goal go
        // into f_21345_, while the broader target goal below goes into f_21346_, all at priority
        // 0.
        this.f_21345_.m_25352_(0, new NearestAttackableTargetGoal<>(this, Player.class, 35, true, true, LivingEntity::m_5789_));
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 2.0D, true));
        // Accepts any living entity except another Heli, armor stands, AbstractFish and Squid. A
        // null argument fails every instanceof check and therefore returns true.
        this.f_21346_.m_25352_(0, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, true, new Predicate<LivingEntity>() {
            public boolean test(@Nullable LivingEntity livingEntity) {
                if (livingEntity instanceof Heli) {
                    return false;
                } else if (livingEntity instanceof ArmorStand) {
                    return false;
                } else if (livingEntity instanceof AbstractFish) {
                    return false;
                } else if (livingEntity instanceof Squid) {
                    return false;
                } else {
                    return true;
                }
            }
        }));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            // Plain swim needs both m_5912_() and m_20142_() to be false; if either is true, the
            // loop switches to swimfast.
            if (!m_5912_() && !m_20142_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
            } else {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swimfast", ILoopType.EDefaultLoopTypes.LOOP));
            }
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // A bite starts only when f_20911_ is set and the previous bite has stopped. A flag raised
        // mid-bite waits until the bite ends.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the flag turns each raise into exactly one bite; without this, the bite
            // would restart every time it stopped.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The movement controller blends over 3 ticks and the bite controller over 1, so bites cut
        // in faster than swim changes.
        data.addAnimationController(new AnimationController(this, "controller", 3.0F, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1F, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }


    public ResourceLocation getTextureLocation() {
        // Looks up the stored integer through HeliModel.Variant.variantFromOrdinal. The value
        // comes from the spawn roll, from a loaded tag, or from the default 0.
        return HeliModel.Variant.variantFromOrdinal(this.getVariant()).resourceLocation;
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
        // Without a "Variant" key the tag leaves the current value in f_19804_ untouched.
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
        // Draws from 0 to n-1, where n is the number of HeliModel.Variant constants; three
        // constants would give 0, 1 or 2. A new Random is created on every call, and the
        // superclass result is returned unchanged.
        this.setVariant(new Random().nextInt(HeliModel.Variant.values().length));
        return super.m_6518_(levelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag);
    }

    public boolean canBeParent() {
        // True only when m_6162_() is false and m_21223_() is at least m_21233_(). For example,
        // 140 against 150 fails, while 150 against 150 passes.
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_();
    }

    @Override
    public boolean canMate(WaterDino animal) {
        // Rejects pairing with itself or with any non-Heli before requiring both sides to pass
        // canBeParent.
        if (animal == this) {
            return false;
        } if (!(animal instanceof Heli)) {
            return false;
        } else {
            return this.canBeParent() && ((Heli) animal).canBeParent();
        }
    }

    @Override
    public Heli getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        return EntityTypes.HELI_ENTITY.get().m_20615_(level);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Adds the VARIANT entry, set to 0, after the superclass entries; getVariant and
        // setVariant both act on this entry.
        this.f_19804_.m_135372_(VARIANT, 0);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }

}
