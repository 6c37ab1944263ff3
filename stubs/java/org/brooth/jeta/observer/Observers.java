// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An observable's list of observers of one event type.
 */
public class Observers<E> {

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    /**
     * @return the registration, to be kept in an {@link ObserverHandler}
     */
    public Handler register(EventObserver<E> observer) {
        Handler handler = new Handler(observer);
        handlers.add(handler);
        return handler;
    }

    /**
     * Delivers the event to every observer registered so far, in registration order.
     */
    public void notify(E event) {
        for (Handler handler : handlers)
            handler.observer.onEvent(event);
    }

    /**
     * Delivers the event to every observer registered so far, then empties the list.
     */
    public void notifyAndClear(E event) {
        notify(event);
        handlers.clear();
    }

    /**
     * One observer in this list.
     */
    public class Handler {
        private final EventObserver<E> observer;

        Handler(EventObserver<E> observer) {
            this.observer = observer;
        }

        public void unregister() {
            handlers.remove(this);
        }
    }
}
