// Stand-in for Minecraft's EntityDataAccessor (the host, not served here): the key of one synched value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int m_135015_, EntityDataSerializer<T> m_135016_) {
}
