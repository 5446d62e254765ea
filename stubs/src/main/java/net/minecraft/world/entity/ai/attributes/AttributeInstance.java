// Stand-in for Minecraft's AttributeInstance (the host, not served here): one attribute's base value on an entity, and the modifiers added to it.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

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

    /** The base value with every modifier's amount added. */
    public double m_22135_() {
        return baseValue + modifiers.values().stream().mapToDouble(modifier -> modifier.amount).sum();
    }

    /** Adds a modifier that isn't saved with the entity; as in the game, an id already applied is an error. */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id, modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }
}
