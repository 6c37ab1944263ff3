package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

/**
 * A subscriber that takes only the events of its own scope; see {@link EventScopeFilter}.
 */
public interface ScopeEventHandler {

    /**
     * @return the scope (message id) of the events this handler takes
     */
    int getEventScope(Message event);
}
