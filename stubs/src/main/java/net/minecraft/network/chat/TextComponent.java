// Stand-in for Minecraft's TextComponent (the host, not served here): literal text.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    public static final Component f_131282_ = new TextComponent("");

    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }
}
