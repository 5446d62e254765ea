// Stand-in for Minecraft's StateDefinition (the host, not served here): the properties of a block's states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    public List<Property<?>> m_61092_() {
        return properties;
    }

    /** The state with the first value of each property. */
    public BlockState m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        properties.forEach(p -> values.put(p, p.m_6908_().get(0)));
        return new BlockState(owner, values);
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            // Properties are added without checks, unlike Minecraft, which throws on a duplicate
            // name or on a property with fewer than two values.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
