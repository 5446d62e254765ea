// Stand-in for Minecraft's Component (the host, not served here): a piece of chat text.
package net.minecraft.network.chat;

public interface Component {
    String getString();
}
