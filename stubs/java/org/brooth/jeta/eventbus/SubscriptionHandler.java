// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a master's bus registrations, by message class, so they can be dropped together.
 */
public class SubscriptionHandler {

    private final Map<Class<?>, List<EventBus.Registration>> registrations = new LinkedHashMap<>();

    public synchronized void add(Class<?> messageClass, EventBus.Registration registration) {
        registrations.computeIfAbsent(messageClass, c -> new ArrayList<>()).add(registration);
    }

    /**
     * Unregisters every registration added under the message class.
     */
    public synchronized void unregister(Class<?> messageClass) {
        List<EventBus.Registration> list = registrations.remove(messageClass);
        if (list != null) {
            for (EventBus.Registration registration : list)
                registration.unregister();
        }
    }

    public synchronized void unregisterAll() {
        for (List<EventBus.Registration> list : registrations.values()) {
            for (EventBus.Registration registration : list)
                registration.unregister();
        }
        registrations.clear();
    }

    /**
     * Takes over the other handler's registrations.
     */
    synchronized void addAll(SubscriptionHandler other) {
        synchronized (other) {
            for (Map.Entry<Class<?>, List<EventBus.Registration>> entry : other.registrations.entrySet()) {
                for (EventBus.Registration registration : entry.getValue())
                    add(entry.getKey(), registration);
            }
        }
    }
}
