// Stand-in for Minecraft's ServerLevel (the host, not served here): the server side's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }
}
