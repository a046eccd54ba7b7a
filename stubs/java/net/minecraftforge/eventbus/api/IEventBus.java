// Stand-in for Forge 49's IEventBus: register listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its non-static ones. */
    void register(Object target);

    /** Listener for the consumer's event type, resolved from the lambda or method reference. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Delivers the event; true if it was cancelled. */
    boolean post(Event event);
}
