// Stand-in for Minecraft's EntityDataSerializer (the host, not served here): the type of a synched value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
