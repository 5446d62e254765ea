// Stand-in for Minecraft's ServerPlayer (the host, not served here): a player on the server side.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    public ServerLevel m_183503_() {
        return (ServerLevel) f_19853_;
    }
}
