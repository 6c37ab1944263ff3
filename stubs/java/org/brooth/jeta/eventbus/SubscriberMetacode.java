// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

/**
 * Registers the subscriber methods declared in the master class on the bus.
 */
public interface SubscriberMetacode<M> {

    SubscriptionHandler applySubscribers(EventBus bus, M master);
}
