// Stand-in for Minecraft's ServerPlayer (the host, not served here): a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;
    public int f_8940_;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    /** The next id for a menu this player opens, 1 to 100 in turn. */
    public void m_9217_() {
        f_8940_ = f_8940_ % 100 + 1;
    }

    public ServerLevel m_183503_() {
        return (ServerLevel) f_19853_;
    }
}
