package com.zalvavia.deadlydinospt.entity.marine.base;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/**
 * A creature that lives in water: it breathes and finds its way there, swims about, and heads back
 * to water from land. Two adults ready to breed that canMate pair up, and the pair gets the
 * offspring m_142606_ returns.
 */
public abstract class WaterDino extends Animal {

    protected WaterDino(EntityType<? extends WaterDino> entityType, Level level) {
        super(entityType, level);
    }

    /** Whether this and the other creature can breed together; each species answers for its own. */
    public abstract boolean canMate(WaterDino animal);

    /** The offspring of this and its partner, of this one's type. */
    public abstract WaterDino getBreedOffspring(ServerLevel level, AgeableMob ageableMob);

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return this.getBreedOffspring(level, mob);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(2, new WaterDino.MateGoal(this));
        this.f_21345_.m_25352_(3, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));
    }

    /**
     * An adult ready to breed (age 0) swims to the nearest one within 8 blocks that it canMate, and
     * the two breed once within 3 blocks. Both then wait out their age before breeding again.
     */
    static class MateGoal extends Goal {
        private final WaterDino dino;
        @Nullable
        private WaterDino partner;

        MateGoal(WaterDino dino) {
            this.dino = dino;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (this.dino.m_146764_() != 0) {
                return false;
            }
            this.partner = this.dino.f_19853_.m_6443_(WaterDino.class, this.dino.m_142469_().m_82400_(8.0D),
                    other -> this.canPairWith(other) && this.dino.m_20280_(other) < 64.0D).stream()
                    .min(Comparator.comparingDouble(this.dino::m_20280_)).orElse(null);
            return this.partner != null;
        }

        @Override
        public boolean m_8045_() {
            return this.partner.m_6084_() && this.dino.m_146764_() == 0 && this.canPairWith(this.partner);
        }

        private boolean canPairWith(WaterDino other) {
            return other.m_146764_() == 0 && this.dino.canMate(other);
        }

        @Override
        public void m_8037_() {
            this.dino.m_21573_().m_5624_(this.partner, 1.0D);
            if (this.dino.m_20280_(this.partner) < 9.0D) {
                this.dino.m_27563_((ServerLevel) this.dino.f_19853_, this.partner);
            }
        }

        @Override
        public void m_8041_() {
            this.partner = null;
        }
    }
}
