// Stand-in for NeoForge's event bus.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Class<T> eventType, Consumer<T> listener);

    /**
     * Returns nothing, where NeoForge's post hands back the event.
     */
    void post(Object event);

    static IEventBus create() {
        List<Object[]> listeners = new ArrayList<>();
        return new IEventBus() {
            public <T> void addListener(Class<T> eventType, Consumer<T> listener) {
                listeners.add(new Object[]{eventType, listener});
            }

            @SuppressWarnings("unchecked")
            public void post(Object event) {
                for (Object[] l : listeners) {
                    if (((Class<?>) l[0]).isInstance(event)) {
                        ((Consumer<Object>) l[1]).accept(event);
                    }
                }
            }
        };
    }
}
