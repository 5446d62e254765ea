// Stand-in for Minecraft's FollowParentGoal (the host, not served here): a baby keeps near an adult of its kind.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    @Nullable
    private Animal parent;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    /**
     * While running, this test reruns each tick, so following stops beyond 8 blocks, whereas
     * Minecraft's goal keeps following to 16.
     */
    @Override
    public boolean m_8036_() {
        if (!animal.m_6162_()) return false;
        this.parent = animal.f_19853_.getEntities().stream()
                .filter(e -> e.getClass() == animal.getClass() && !((Animal) e).m_6162_() && animal.m_20280_(e) < 64.0D)
                .map(e -> (Animal) e).min(Comparator.comparingDouble(animal::m_20280_)).orElse(null);
        return parent != null && animal.m_20280_(parent) >= 9.0D;
    }

    @Override
    public void m_8037_() {
        animal.m_21573_().m_5624_(parent, speedModifier);
    }
}
