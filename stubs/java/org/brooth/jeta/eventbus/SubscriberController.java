// Stand-in for the runtime of the jeta framework (org.brooth.jeta), written from its callers in this project.
package org.brooth.jeta.eventbus;

import org.brooth.jeta.MasterController;
import org.brooth.jeta.metasitory.Metasitory;

/**
 * Registers the subscribers of a master and of its superclasses.
 */
public class SubscriberController<M> extends MasterController<M, SubscriberMetacode<M>> {

    public SubscriberController(Metasitory metasitory, M master) {
        super(metasitory, master, SubscriberMetacode.class);
    }

    /**
     * @return one handler holding every registration made
     */
    public SubscriptionHandler registerSubscribers(EventBus bus) {
        SubscriptionHandler handler = new SubscriptionHandler();
        for (SubscriberMetacode<M> metacode : metacodes)
            handler.addAll(metacode.applySubscribers(bus, master));
        return handler;
    }
}
