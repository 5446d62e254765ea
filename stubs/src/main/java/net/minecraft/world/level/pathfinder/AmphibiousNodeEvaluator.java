// Stand-in for Minecraft's AmphibiousNodeEvaluator (the host, not served here).
package net.minecraft.world.level.pathfinder;

public class AmphibiousNodeEvaluator extends NodeEvaluator {
    private final boolean prefersShallowSwimming;

    public AmphibiousNodeEvaluator(boolean prefersShallowSwimming) {
        this.prefersShallowSwimming = prefersShallowSwimming;
    }

    public boolean prefersShallowSwimming() {
        return prefersShallowSwimming;
    }
}
