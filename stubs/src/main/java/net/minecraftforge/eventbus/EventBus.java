// Stand-in for Forge's EventBus (the host, not served here): a post reaches the listeners of that event type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCancelled, Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        // Registering the same target twice adds its listeners again here, so each one runs twice.
        // Forge's bus ignores a target it already holds.
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Listener " + method + " must take one Event");
            }
            listeners.add(new Listener(subscribe.priority(), false, method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    // A listener's exception comes out wrapped in a RuntimeException. Forge's bus
                    // rethrows the original exception.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, eventType, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> ordered = new ArrayList<>(listeners);
        ordered.sort(Comparator.comparing(Listener::priority));
        for (Listener listener : ordered) {
            if (listener.type().isInstance(event) && (!event.isCanceled() || listener.receiveCancelled())) {
                listener.consumer().accept(event);
            }
        }
        return event.isCanceled();
    }
}
