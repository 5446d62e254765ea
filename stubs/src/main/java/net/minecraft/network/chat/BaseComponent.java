// Stand-in for Minecraft's BaseComponent (the host, not served here): a component that keeps its style.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements Component {
    private final List<ChatFormatting> style = new ArrayList<>();

    public BaseComponent m_130940_(ChatFormatting formatting) {
        style.add(formatting);
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }
}
