// Stand-in for Minecraft's NodeEvaluator (the host, not served here): how a path finder judges blocks; the stand-in finds no paths.
package net.minecraft.world.level.pathfinder;

public class NodeEvaluator {
}
