/*
 * Wires ChatActivity to the Jeta runtime: it names the activity as its master class, fills its two
 * loggers from a named provider, and subscribes it to VoiceCommandEvent on an event bus. The
 * handler returned from applySubscribers holds that single registration for the caller.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.chat;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.VoiceControlService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ChatActivity_Metacode implements Metacode<ChatActivity>, LogMetacode<ChatActivity>, SubscriberMetacode<ChatActivity> {

    @Override
    public Class<ChatActivity> getMasterClass() {
        return ChatActivity.class;
    }

    @Override
    public void applyLogger(final ChatActivity master, NamedLoggerProvider<?> provider) {
        // Each get result is cast to Logger, so a provider that yields another type fails here
        // with ClassCastException.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("ChatActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final ChatActivity master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        // Each event goes straight to onVoiceCommandEvent, which is reachable because both classes
        // share a package; 20 is handed to register as given.
        handler.add(VoiceControlService.VoiceCommandEvent.class, eventBus.register(VoiceControlService.VoiceCommandEvent.class,
                new EventObserver<VoiceControlService.VoiceCommandEvent>() {
                    @Override
                    public void onEvent(final VoiceControlService.VoiceCommandEvent e) {
                        master.onVoiceCommandEvent(e);
                    }
                }, 20));
        return handler;
    }
}
