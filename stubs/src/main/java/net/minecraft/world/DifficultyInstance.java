// Stand-in for Minecraft's DifficultyInstance (the host, not served here): the difficulty where a mob spawns.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    public Difficulty m_19048_() {
        return base;
    }
}
