// Stand-in for Minecraft's BreakDoorGoal (the host, not served here): breaks doors on the difficulties the predicate accepts.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;

public class BreakDoorGoal extends DoorInteractGoal {
    private final Predicate<Difficulty> validDifficulties;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        super(mob);
        this.validDifficulties = validDifficulties;
    }

    @Override
    public boolean m_8036_() {
        return validDifficulties.test(f_25189_.f_19853_.m_46791_()) && super.m_8036_();
    }
}
