// Stand-in for Minecraft's ContainerListener (the host, not served here): told when a container changes.
package net.minecraft.world;

public interface ContainerListener {
    void m_5757_(Container container);
}
