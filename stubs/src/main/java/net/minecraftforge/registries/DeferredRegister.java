// Stand-in for Forge's DeferredRegister (the host, not served here): entries are built when their registry event fires.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A repeated name, or a call made after the registry event has fired, is accepted here.
        // Forge's DeferredRegister throws in both cases.
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(IEventBus bus) {
        // Each call adds another listener here, so a second call registers every entry twice.
        // Forge throws on a second call.
        bus.addListener(EventPriority.NORMAL, false, RegistryEvent.Register.class, event -> {
            if (((RegistryEvent.Register) event).getRegistry() == registry) {
                entries.forEach((object, supplier) -> {
                    T value = supplier.get();
                    registry.register(object.getId(), value);
                    object.set(value);
                });
            }
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
