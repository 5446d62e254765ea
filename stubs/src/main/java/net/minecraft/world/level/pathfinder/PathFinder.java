// Stand-in for Minecraft's PathFinder (the host, not served here): holds its evaluator; the stand-in walks straight lines.
package net.minecraft.world.level.pathfinder;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    public NodeEvaluator getNodeEvaluator() {
        return nodeEvaluator;
    }

    public int getMaxVisitedNodes() {
        return maxVisitedNodes;
    }
}
