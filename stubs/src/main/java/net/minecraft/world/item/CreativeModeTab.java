// Stand-in for Minecraft's CreativeModeTab (the host, not served here): a named tab with an icon.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public String m_40786_() {
        return label;
    }

    public abstract ItemStack m_6976_();
}
