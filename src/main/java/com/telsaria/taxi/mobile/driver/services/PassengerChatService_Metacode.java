/*
 * Wires a PassengerChatService into logging, the event bus and dependency scopes. Only some of the
 * service's fields are filled here: the service builds syncChatMessagesAction and
 * saveChatMessagesAction itself, and driverId arrives through start(). start() reads prefs and
 * syncAsReadChatMessagesAction and may log. So applyLogger and inject must both run before
 * start(), with a scope that is both a ChinaAppScope and a DriverAppScope, or start() dereferences
 * a null field.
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

/**
 * @see com.telsaria.taxi.mobile.driver.services.PassengerChatService
 */
public class PassengerChatService_Metacode implements Metacode<PassengerChatService>, LogMetacode<PassengerChatService>, SubscriberMetacode<PassengerChatService>, InjectMetacode<PassengerChatService>
{

    @Override
    public Class<PassengerChatService> getMasterClass()
    {
        return PassengerChatService.class;
    }

    @Override
    public void applyLogger(PassengerChatService master, NamedLoggerProvider<?> provider)
    {
        // Fixed logger name "PassengerChatService"; the cast assumes the app's own Logger type.
        master.logger = (Logger) provider.get("PassengerChatService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final PassengerChatService master)
    {
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(FcmMessageService.GcmMessageReceivedEvent.class,
                bus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>()
                {
                    @Override
                    public void onEvent(FcmMessageService.GcmMessageReceivedEvent event)
                    {
                        // Push events are dropped unless TopicsFilter("7") accepts them. A new
                        // filter is built for every event and receives null for its first two
                        // arguments.
                        if (!new TopicsFilter("7").accepts(null, null, event))
                        {
                            return;
                        }
                        master.onNewChatMsgGcmMessageReceived(event);
                    }
                }, 0));
        handler.add(PassengerChatService.NeedSyncMessagesAsReadExecutionEvent.class,
                bus.register(PassengerChatService.NeedSyncMessagesAsReadExecutionEvent.class, new EventObserver<PassengerChatService.NeedSyncMessagesAsReadExecutionEvent>()
                {
                    @Override
                    public void onEvent(PassengerChatService.NeedSyncMessagesAsReadExecutionEvent event)
                    {
                        // Both subscriptions end in forceExecute on the service, so either a
                        // matching push message or this event triggers a cycle.
                        master.onNeedSyncMessageAsReadExecution(event);
                    }
                }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final PassengerChatService master)
    {
        // The two checks are independent. prefs, bus and timeProvider come from the app scope, and
        // each cast relies on its isAssignable check.
        if (scope.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = metaScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = metaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class))
        {
            // The read-mark sync action comes from the scope, while the message sync action is
            // created in the service constructor.
            final DriverAppScope_Metacode.MetaScopeImpl<?> metaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.driverProvider = metaScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.syncAsReadChatMessagesAction = metaScope.com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope)
    {
    }
        }
