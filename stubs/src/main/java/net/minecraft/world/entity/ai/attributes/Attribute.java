// Stand-in for Minecraft's Attribute (the host, not served here): a named value with a default.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
