// Stand-in for Forge's ForgeRegistryEntry (the host, not served here): an entry that knows its id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    public final V setRegistryName(ResourceLocation name) {
        this.registryName = name;
        @SuppressWarnings("unchecked") V self = (V) this;
        return self;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
