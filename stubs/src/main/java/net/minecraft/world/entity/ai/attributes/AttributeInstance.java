// Stand-in for Minecraft's AttributeInstance (the host, not served here): one attribute's base value on an entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() {
        return attribute;
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    public double m_22135_() {
        return baseValue;
    }
}
