// Stand-in for Minecraft's GoalSelector (the host, not served here): goals by priority, started, ticked and stopped as the host does.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    /** A goal with its priority; lower numbers come first. */
    public static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        public int m_26012_() {
            return priority;
        }

        public Goal m_26015_() {
            return goal;
        }

        public boolean m_7620_() {
            return running;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
    }

    public void m_25363_(Goal goal) {
        goals.removeIf(wrapped -> {
            if (wrapped.goal != goal) return false;
            if (wrapped.running) wrapped.goal.m_8041_();
            return true;
        });
    }

    public List<WrappedGoal> m_25386_() {
        return Collections.unmodifiableList(goals);
    }

    /** One AI tick: running goals that can't go on stop; idle goals that can start do, taking the flags of lower-priority ones; running goals tick. */
    public void m_25373_() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.running = false;
                wrapped.goal.m_8041_();
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running || !canReplaceRunning(wrapped) || !wrapped.goal.m_8036_()) continue;
            for (WrappedGoal other : goals) {
                if (other.running && !Collections.disjoint(other.goal.m_7684_(), wrapped.goal.m_7684_())) {
                    other.running = false;
                    other.goal.m_8041_();
                }
            }
            wrapped.running = true;
            wrapped.goal.m_8056_();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) wrapped.goal.m_8037_();
        }
    }

    private boolean canReplaceRunning(WrappedGoal candidate) {
        for (WrappedGoal other : goals) {
            if (other.running && !Collections.disjoint(other.goal.m_7684_(), candidate.goal.m_7684_())
                    && (other.priority <= candidate.priority || !other.goal.m_6767_())) {
                return false;
            }
        }
        return true;
    }
}
