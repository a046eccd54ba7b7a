// Stand-in for Forge 49's EventBus: a plain in-memory bus; listeners run in priority, then registration, order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** generic: for GenericEvent listeners, the type argument the event's generic type must equal (null: any). */
    private record Listener(Class<?> eventType, @Nullable Type generic, EventPriority priority, boolean receiveCanceled,
                            Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * A target registered twice gets its listeners added twice, so they run twice per post;
     * Forge's bus ignores a target it already holds.
     */
    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>(); // an overridden listener counts once
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            // Declared methods of any access are taken and made accessible; Forge only considers
            // public methods.
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (!seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
                }
                m.setAccessible(true);
                Object instance = isClass ? null : target;
                add(new Listener(m.getParameterTypes()[0], genericFilter(m.getGenericParameterTypes()[0]), sub.priority(),
                        sub.receiveCanceled(), event -> invoke(m, instance, event)));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Cannot resolve the event type of listener " + consumer);
        }
        // Generic events get no type filter here, so such a listener sees every generic type;
        // Forge's addListener refuses GenericEvent types.
        add(new Listener(type, null, EventPriority.NORMAL, false, event -> consumer.accept((T) event)));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (!l.eventType().isInstance(event)) continue;
            if (l.generic() != null && !l.generic().equals(((GenericEvent<?>) event).getGenericType())) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.handler().accept(event);
        }
        return event.isCanceled();
    }

    private void add(Listener listener) {
        synchronized (listeners) {
            int i = listeners.size(); // after the last listener of the same or a higher priority
            while (i > 0 && listeners.get(i - 1).priority().compareTo(listener.priority()) > 0) i--;
            listeners.add(i, listener);
        }
    }

    @Nullable
    private static Type genericFilter(Type parameterType) {
        if (parameterType instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom((Class<?>) p.getRawType())) {
            Type arg = p.getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType pa) return pa.getRawType();
            if (arg instanceof Class<?>) return arg;
        }
        return null; // raw or wildcard: every generic type
    }

    private static void invoke(Method m, @Nullable Object instance, Event event) {
        try {
            m.invoke(instance, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            EventBus.<RuntimeException>sneakyThrow(e.getCause()); // the listener's own exception, as Forge lets it through
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneakyThrow(Throwable t) throws X {
        throw (X) t;
    }
}
