// Stand-in for Minecraft's ServerLevelAccessor (the host, not served here): what a spawn sees of its level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel m_6018_();
}
