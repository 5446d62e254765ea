// Stand-in for Minecraft's ServerLevel (the host, not served here): the server side's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
