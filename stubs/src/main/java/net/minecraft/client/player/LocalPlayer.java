// Stand-in for Minecraft's LocalPlayer (the client, not served here): the player on the client side.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public boolean m_7578_() {
        return true;
    }
}
