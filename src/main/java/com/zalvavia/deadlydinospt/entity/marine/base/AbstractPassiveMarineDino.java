/*
 * Gives passive water creatures a base on WaterDino that adds no goals of its own. It also holds a
 * nested goal a subclass can add to make the creature follow the closest swimming player. The goal
 * picks the player in m_8036_, keeps it while m_8045_ holds, steers toward it in m_8037_ and drops
 * it in m_8041_.
 */
package com.zalvavia.deadlydinospt.entity.marine.base;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A passive marine creature: it attacks nothing, and may swim along with a player as a dolphin does.
 */
public abstract class AbstractPassiveMarineDino extends WaterDino {

    protected AbstractPassiveMarineDino(EntityType<? extends AbstractPassiveMarineDino> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Swims along with the nearest player in the water within 10 blocks, while that player stays
     * in the water and within 16 blocks.
     */
    public static class DolphinSwimWithPlayerGoal extends Goal {
        private final AbstractPassiveMarineDino dolphin;
        private final double speedModifier;
        @Nullable
        private Player player;

        public DolphinSwimWithPlayerGoal(AbstractPassiveMarineDino dolphin, double speedModifier) {
            this.dolphin = dolphin;
            this.speedModifier = speedModifier;
            // The MOVE and LOOK flags keep any other goal that uses either flag from running
            // alongside this one.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The box reaches 10 blocks along each axis, and the < 100.0 test is 10 squared, which
            // trims its corners. A player 8 blocks off on two axes is inside the box but gives 64
            // + 64 = 128, so that player is skipped.
            this.player = this.dolphin.f_19853_.m_6443_(Player.class, this.dolphin.m_142469_().m_82400_(10.0D),
                    nearby -> nearby.m_20069_() && this.dolphin.m_20280_(nearby) < 100.0D).stream()
                    .min(Comparator.comparingDouble(this.dolphin::m_20280_)).orElse(null);
            return this.player != null;
        }

        @Override
        public boolean m_8045_() {
            // Reads player without a null check; it runs only after m_8036_ found one. 256.0 is 16
            // squared, a wider range for keeping a player than for picking one.
            return this.player.m_6084_() && this.player.m_20069_() && this.dolphin.m_20280_(this.player) < 256.0D;
        }

        @Override
        public void m_8037_() {
            this.dolphin.m_21573_().m_5624_(this.player, this.speedModifier);
        }

        @Override
        public void m_8041_() {
            this.player = null;
            this.dolphin.m_21573_().m_26573_();
        }
    }
}
