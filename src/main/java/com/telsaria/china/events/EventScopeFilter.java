package com.telsaria.china.events;

import org.brooth.jeta.eventbus.Message;

/**
 * Passes an event to a {@link ScopeEventHandler} only when the event's id is the handler's
 * event scope, so that dialogs and tasks started by one screen report back to that screen only.
 */
public class EventScopeFilter {

    public boolean accepts(Object master, String methodName, Message event) {
        return master instanceof ScopeEventHandler
                && ((ScopeEventHandler) master).getEventScope(event) == event.getId();
    }
}
