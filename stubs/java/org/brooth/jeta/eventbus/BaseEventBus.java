// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.observer.EventObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Event bus that dispatches by the exact class of the message. Observers of one class are kept
 * in descending priority; observers of equal priority get messages in the order they registered.
 */
public class BaseEventBus implements EventBus {

    private final Map<Class<?>, List<Subscriber>> subscribers = new HashMap<>();

    /**
     * One thread, so asynchronous messages arrive in the order they were published.
     */
    private final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "EventBus");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public Registration register(Class<?> messageClass, EventObserver<?> observer, int priority) {
        Subscriber subscriber = new Subscriber(messageClass, observer, priority);
        synchronized (subscribers) {
            List<Subscriber> list = subscribers.computeIfAbsent(messageClass, c -> new ArrayList<>());
            int index = 0;
            while (index < list.size() && list.get(index).priority >= priority)
                index++;
            list.add(index, subscriber);
        }
        return subscriber;
    }

    /**
     * Observers registered or removed while the message is delivered take effect from the next
     * message on, except that a removed observer gets nothing more.
     */
    @Override
    public void publish(Message message) {
        List<Subscriber> list;
        synchronized (subscribers) {
            List<Subscriber> registered = subscribers.get(message.getClass());
            if (registered == null)
                return;
            list = new ArrayList<>(registered);
        }
        for (Subscriber subscriber : list) {
            if (subscriber.registered)
                subscriber.deliver(message);
        }
    }

    @Override
    public void publishAsync(final Message message) {
        asyncExecutor.execute(() -> publish(message));
    }

    private class Subscriber implements Registration {
        private final Class<?> messageClass;
        private final EventObserver<Object> observer;
        private final int priority;
        private volatile boolean registered = true;

        @SuppressWarnings("unchecked")
        Subscriber(Class<?> messageClass, EventObserver<?> observer, int priority) {
            this.messageClass = messageClass;
            this.observer = (EventObserver<Object>) observer;
            this.priority = priority;
        }

        void deliver(Message message) {
            observer.onEvent(message);
        }

        @Override
        public void unregister() {
            registered = false;
            synchronized (subscribers) {
                List<Subscriber> list = subscribers.get(messageClass);
                if (list != null)
                    list.remove(this);
            }
        }
    }
}
