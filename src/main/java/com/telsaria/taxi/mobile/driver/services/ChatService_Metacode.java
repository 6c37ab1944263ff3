/*
 * Wires up a ChatService by direct field assignment. It sets the service's logger, subscribes its
 * two handler methods to the event bus, and fills its injected fields from whichever scopes the
 * given MetaScope can be treated as. Fields from the app scope (preferences, bus, time) and the
 * driver scope (read-sync and receive actions) are set independently. A scope that matches only
 * one of these leaves the other group untouched.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ChatService_Metacode implements Metacode<ChatService>, LogMetacode<ChatService>,
        SubscriberMetacode<ChatService>, InjectMetacode<ChatService> {

    @Override
    public Class<ChatService> getMasterClass() {
        return ChatService.class;
    }

    @Override
    public void applyLogger(final ChatService master, NamedLoggerProvider<?> provider) {
        // The logger is named after the service, and the cast expects the provider to return this
        // project's Logger type.
        master.logger = (Logger) provider.get("ChatService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final ChatService master) {
        // Collects both registrations, keyed by event class, and returns them to the caller.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class, eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
            @Override
            public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                // Only push events accepted by a TopicsFilter on topic "4" reach the service; all
                // others return early.
                TopicsFilter f = new TopicsFilter("4");
                if (!f.accepts(null, null, event)) return;
                master.onNewChatMsgGcmMessageReceived(event);
            }

        }, 0));
        // Read-sync requests are forwarded to the service with no filtering.
        handler.add(ChatService.NeedSyncMessagesAsReadExecutionEvent.class, eventBus.register(ChatService.NeedSyncMessagesAsReadExecutionEvent.class, new EventObserver<ChatService.NeedSyncMessagesAsReadExecutionEvent>() {
            @Override
            public void onEvent(ChatService.NeedSyncMessagesAsReadExecutionEvent event) {
                master.onNeedSyncMessageAsReadExecution(event);
            }

        }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChatService master) {
        // Casts to the concrete scope implementation to reach its producers; each getInstance call
        // supplies the object that is assigned.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.prefs = __scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = __scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = __scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        // Checked separately rather than with else, so a scope assignable to both types fills both
        // field groups.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl __scope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.syncAsReadChatMessagesAction = __scope.com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer().getInstance();
            master.receiveChatMessagesAction = __scope.com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * This class has no static fields to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
