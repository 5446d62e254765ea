// Stand-in for Forge's EventPriority (the host, not served here): listeners run highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
