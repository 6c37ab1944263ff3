package com.telsaria.china.events;

import com.telsaria.china.ui.dialogs.MenuDialogFragment;

import org.brooth.jeta.eventbus.Message;

/**
 * Passes an event to a {@link ScopeEventHandler} only when the event's id (a menu click's: its
 * dialog's scope) is the handler's
 * event scope, so that dialogs and tasks started by one screen report back to that screen only.
 */
public class EventScopeFilter {

    public boolean accepts(Object master, String methodName, Message event) {
        // a menu click's id is the item's: its scope is its dialog's
        int scope = event instanceof MenuDialogFragment.OnMenuItemClickEvent
                ? ((MenuDialogFragment.OnMenuItemClickEvent) event).getDialog().getEventScope() : event.getId();
        return master instanceof ScopeEventHandler
                && ((ScopeEventHandler) master).getEventScope(event) == scope;
    }
}
