// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a master's registrations on observables so they can be dropped together.
 */
public class ObserverHandler {

    private final List<Observers<?>.Handler> handlers = new ArrayList<>();

    /**
     * @param observableClass the observable's class as the observer named it
     * @param eventClass the event type observed
     * @param handler the registration made on the observable's list for that event type
     */
    public synchronized void add(Class<?> observableClass, Class<?> eventClass, Observers<?>.Handler handler) {
        handlers.add(handler);
    }

    public synchronized void unregisterAll() {
        for (Observers<?>.Handler handler : handlers)
            handler.unregister();
        handlers.clear();
    }

    /**
     * Takes over the other handler's registrations.
     */
    synchronized void addAll(ObserverHandler other) {
        synchronized (other) {
            handlers.addAll(other.handlers);
        }
    }
}
