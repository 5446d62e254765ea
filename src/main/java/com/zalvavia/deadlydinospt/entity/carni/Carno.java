/*
 * Defines a tameable carnivore animated through GeckoLib. Its goals make it strike back when hurt,
 * chase whatever PREY_SELECTOR accepts, and otherwise wander, follow a parent or float. Breeding
 * yields a new Carno from its registered type. Two animation controllers read its state every
 * frame. One picks idle, walk or run from movement and m_5912_. The other plays one attack each
 * time f_20911_ is set, then clears that flag.
 */
package com.zalvavia.deadlydinospt.entity.carni;

import com.zalvavia.deadlydinospt.entity.ai.DinoMeleeGoal;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NonTameRandomTargetGoal;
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
 * Fast, horned mid-sized carnivore.
 */
public class Carno extends TamableAnimal implements IAnimatable {

    /**
     * Made once per instance from this entity and returned by getFactory, so each Carno keeps its
     * own GeckoLib animation state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Rejects tamed animals and players; all other living entities are prey.
     */
    public static final Predicate<LivingEntity> PREY_SELECTOR = (entity) ->
            !(entity instanceof TamableAnimal tamableAnimal && tamableAnimal.m_21824_()) && entity.m_6095_() != EntityType.f_20532_
                    && !(entity instanceof Carno);

    public Carno(EntityType<? extends Carno> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    /**
     * Starts from Mob's base builder and sets the same four attributes as Deinon, Ichthy and
     * Troodon, with different values. For example, the first is 60 here against 16 for Troodon.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 60D)
                .m_22268_(Attributes.f_22281_, 8D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 0.6D);
    }

    /**
     * Super runs first so that inherited goals stay in place. A lower number is tried first, so
     * the hurt-response and melee goals at 0 outrank the stroll at 2 and parent-following at 4.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new HurtByTargetGoal(this));
        // Chase speed factor 2.0, compared with 2.2 for Deinon and 1.8 for Troodon.
        this.f_21345_.m_25352_(0, new DinoMeleeGoal(this, 2.0D, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.25D));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // Random targets must pass PREY_SELECTOR, so other Carnos and tamed animals are never
        // chosen. NonTameRandomTargetGoal only runs while this Carno itself is untamed.
        this.f_21346_.m_25352_(5, new NonTameRandomTargetGoal<>(this, LivingEntity.class, false, PREY_SELECTOR));
    }

    /**
     * The mate is ignored, and the offspring is always a fresh Carno. The registered type must
     * therefore exist by the time breeding happens.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return EntityTypes.CARNO_ENTITY.get().m_20615_(level);
    }

    /**
     * Re-sets a looping clip every frame. Moving with m_5912_ true gives run, moving otherwise
     * gives walk, and standing still gives idle. Returning CONTINUE keeps the controller active in
     * every case.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(this.m_5912_() ? "run" : "walk", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    private PlayState attackPredicate(AnimationEvent event) {
        // Starts once per swing, from a stopped controller, as the other carnivores do.
        if (this.f_20911_ && event.getController().getAnimationState().equals(AnimationState.Stopped)) {
            // Makes the controller load the clip again, so a repeat swing starts attack from the
            // beginning instead of holding the finished one.
            event.getController().markNeedsReload();
            event.getController().setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
            // Clearing the trigger stops the next frame from restarting the clip. Another attack
            // needs f_20911_ set again.
            this.f_20911_ = false;
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // The movement controller blends over 3 ticks. The attack one below uses 1 tick, so swings
        // start almost at once and play alongside walking or running.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
        data.addAnimationController(new AnimationController(this, "attackController", 1, this::attackPredicate));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
