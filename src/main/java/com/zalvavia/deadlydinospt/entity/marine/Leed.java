/*
 * Defines a passive water creature with no attack or targeting goals. Its m_8099_ puts a PanicGoal
 * ahead of the mating, water-finding and swimming goals that WaterDino adds. A single GeckoLib
 * controller loops idle or swim from movement. canMate and getBreedOffspring serve WaterDino's
 * MateGoal and m_142606_.
 */
package com.zalvavia.deadlydinospt.entity.marine;

import com.zalvavia.deadlydinospt.entity.marine.base.AbstractPassiveMarineDino;
import com.zalvavia.deadlydinospt.entity.marine.base.WaterDino;
import com.zalvavia.deadlydinospt.entity.util.EntityTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.level.Level;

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
 * Passive giant filter-feeding fish: it attacks nothing and flees when hurt.
 */
public class Leed extends AbstractPassiveMarineDino implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public Leed(EntityType<? extends Leed> entityType, Level level) {
        super(entityType, level);
        this.f_19811_ = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22278_, 1D);
    }

    @Override
    protected void m_8099_() {
        // AbstractPassiveMarineDino does not override m_8099_, so this adds WaterDino's goals at
        // 2, 3 and 4. DolphinSwimWithPlayerGoal from that base is not added for Leed.
        super.m_8099_();
        // At priority 0 with speed factor 2.0, panic takes over from mating or idle swimming at
        // once.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 2.0D));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // There is only one controller and nothing reads f_20911_, so no bite animation is ever
        // played.
        data.addAnimationController(new AnimationController(this, "controller", 3, this::predicate));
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
        // Only another Leed, and both must be grown and at full health.
        return animal != this && animal instanceof Leed other && this.canBeParent() && other.canBeParent();
    }

    @Override
    public Leed getBreedOffspring(ServerLevel level, AgeableMob ageableMob) {
        // ageableMob is ignored, and the young always comes from EntityTypes.LEED_ENTITY.
        return EntityTypes.LEED_ENTITY.get().m_20615_(level);
    }
}
