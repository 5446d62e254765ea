// Stand-in for Minecraft's MobSpawnType (the host, not served here): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, MOB_SUMMONED, JOCKEY, EVENT, CONVERSION, REINFORCEMENT,
    TRIGGERED, BUCKET, SPAWN_EGG, COMMAND, DISPENSER, PATROL
}
