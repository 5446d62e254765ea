// Stand-in for Minecraft's Minecraft (the client, not served here): the client's level, player and open screen.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final ClientLevel f_91073_ = new ClientLevel();
    public final LocalPlayer f_91074_ = new LocalPlayer(f_91073_);
    @Nullable
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Opens the screen at the default window's scaled size, 427 x 240. */
    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
