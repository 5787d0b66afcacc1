// Stand-in for Forge's event bus: listeners run in order; a listener's exception is reported and rethrown.
package net.minecraftforge.eventbus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IEventListener;

public class EventBus implements IEventBus {
    private final Map<Object, IEventListener> listeners = new LinkedHashMap<>();

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        listeners.put(listener, event -> {
            if (eventType.isInstance(event)) {
                listener.accept(eventType.cast(event));
            }
        });
    }

    @Override
    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike Forge, runs listeners in registration order, ignoring priority and cancellation, and
     * returns nothing.
     */
    @Override
    public void post(Event event) {
        IEventListener[] all = listeners.values().toArray(new IEventListener[0]);
        int index = 0;
        try {
            for (; index < all.length; index++) {
                all[index].invoke(event);
            }
        } catch (Throwable throwable) {
            handleException(this, event, all, index, throwable);
            throw throwable;
        }
    }

    /**
     * Forge sends this to a configurable exception handler.
     */
    private void handleException(IEventBus bus, Event event, IEventListener[] listeners, int index, Throwable throwable) {
        System.err.println("Exception caught during firing event: " + throwable);
        System.err.println("Index: " + index + " of " + listeners.length + " listeners, event " + event);
    }
}
