// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.observer;

/**
 * Receives events of one type, from an Observers list or from the event bus.
 */
public interface EventObserver<E> {

    void onEvent(E event);
}
