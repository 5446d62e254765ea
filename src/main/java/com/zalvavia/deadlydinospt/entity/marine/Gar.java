/*
 * Defines a neutral water creature whose only targeting goal is HurtByTargetGoal, so it fights
 * back against whatever hurts it. Its m_8099_ adds that goal and one attack goal on top of
 * WaterDino's mating, water-finding and swimming goals, and it adds no search goal. Two GeckoLib
 * controllers animate it: one loops idle or swim from movement, and the other plays a one-shot
 * bite each time f_20911_ is set. canMate and getBreedOffspring serve WaterDino's MateGoal and
 * m_142606_.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.entity.marine.base.AbstractNeutralMarineDino;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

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

/**
 * Neutral fish: it leaves others be until one hurts it.
 */
public class Gar extends AbstractNeutralMarineDino implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Gar(EntityType<? extends Gar> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30D)
                .m_22268_(Attributes.f_22281_, 5D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    @Override
    protected void m_8099_() {
        // AbstractNeutralMarineDino does not override m_8099_, so this adds WaterDino's mating,
        // water-finding and swimming goals at 2, 3 and 4. The goals added here sit at 0 and come
        // first.
        super.m_8099_();
        // It hunts nothing, but bites back at whoever hurts it.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 1.5D, true));
        // Its target is set only by this goal, so MeleeAttackGoal has nothing to chase until
        // something hurts it.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            // Loops "swim" whether or not it is attacking, where Dunkleo and Livy switch to
            // "swimfast".
            event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // One bite per swing, started from a stopped controller, as on the other marine creatures.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // The reload flag lets a second "bite" restart even though it matches the last
            // animation set. Clearing f_20911_ limits it to one bite each time the flag is set.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The two controllers run side by side, with transition ticks of 3 for movement and 1 for
        // the bite.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public boolean canBeParent() {
        return !this.m_6162_() && this.m_21223_() >= this.m_21233_();
    }

    @Override
    public boolean canMate(WaterDino animal) {
        // Only another Gar, and both must be grown and at full health.
        return animal != this && animal instanceof Gar other && this.canBeParent() && other.canBeParent();
    }

    @Override
    public Gar getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // Builds the young from EntityTypes.GAR_ENTITY alone, without reading ageableMob, so the
        // offspring is always a Gar.
        return EntityTypes.GAR_ENTITY.get().m_20615_(level);
    }
}
