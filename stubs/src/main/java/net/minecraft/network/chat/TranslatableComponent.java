// Stand-in for Minecraft's TranslatableComponent (the host, not served here): no language is loaded, so it reads as its key, as the game shows a key it has no translation for.
package net.minecraft.network.chat;

public class TranslatableComponent extends BaseComponent {
    private final String key;

    public TranslatableComponent(String key) {
        this.key = key;
    }

    public String m_131328_() {
        return key;
    }

    @Override
    public String getString() {
        return key;
    }
}
