// Stand-in for Minecraft's AttributeSupplier (the host, not served here): an entity type's attributes and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = values;
    }

    public boolean m_22258_(Attribute attribute) {
        return values.containsKey(attribute);
    }

    public double m_22245_(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return value;
    }

    public Map<Attribute, Double> values() {
        return values;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /**
         * Unlike the game's builder, which throws once built, this stub still takes values after
         * m_22265_, and the built copy never sees them.
         */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(new LinkedHashMap<>(values));
        }
    }
}
