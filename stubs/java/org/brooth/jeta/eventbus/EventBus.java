// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.observer.EventObserver;

/**
 * Delivers published messages to the observers registered for the message's class, highest
 * priority first. {@link BaseEventBus} implements it.
 */
public interface EventBus {

    /**
     * @param messageClass class of the messages the observer receives
     * @param priority a higher priority is delivered earlier
     * @return the registration, to be kept in a {@link SubscriptionHandler}
     */
    Registration register(Class<?> messageClass, EventObserver<?> observer, int priority);

    /**
     * Delivers the message on the calling thread.
     */
    void publish(Message message);

    /**
     * Delivers the message on the bus's own thread.
     */
    void publishAsync(Message message);

    /**
     * One observer registered on a bus.
     */
    interface Registration {

        void unregister();
    }
}
