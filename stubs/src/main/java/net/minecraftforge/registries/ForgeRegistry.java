// Stand-in for Forge's ForgeRegistry (the host, not served here): ids to entries, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        }
        byKey.put(key, value);
        keys.put(value, key);
        if (value instanceof ForgeRegistryEntry<?> entry) {
            entry.setRegistryName(key);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        return byKey.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return byKey.keySet();
    }

    @Override
    public Collection<V> getValues() {
        return byKey.values();
    }

    /** The numeric id a network or save format writes for an entry: its place in registration order. */
    public int getID(V value) {
        // An id here is the entry's place in registration order, found by a scan, unlike Forge,
        // which stores each entry's id and can remap ids to match a save or a server.
        int i = 0;
        for (V v : byKey.values()) {
            if (v == value) return i;
            i++;
        }
        return -1;
    }

    public V getValue(int id) {
        return id >= 0 && id < byKey.size() ? byKey.values().stream().skip(id).findFirst().orElse(null) : null;
    }

    @Override
    public Iterator<V> iterator() {
        return byKey.values().iterator();
    }
}
