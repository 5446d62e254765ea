// Stand-in for Forge's IEventBus (the host, not served here): plain, only what the mod and launcher use.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the @SubscribeEvent methods of an object, or the static ones of a class. */
    void register(Object target);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Hands the event to every listener of its type; true when a listener canceled it. */
    boolean post(Event event);
}
