/*
 * Wires a RemoteControlService instance into the Jeta framework. It names the service's logger,
 * subscribes two of the service's handler methods to the event bus, and fills its dependency
 * fields from a meta scope. Each method receives the service as master and writes its fields or
 * calls its methods directly.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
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
 * Implements four framework interfaces for a single master type, which getMasterClass ties to
 * RemoteControlService.
 */
public class RemoteControlService_Metacode implements
        Metacode<RemoteControlService>, LogMetacode<RemoteControlService>, SubscriberMetacode<RemoteControlService>, InjectMetacode<RemoteControlService> {

    @Override
    public Class<RemoteControlService> getMasterClass() {
        return RemoteControlService.class;
    }

    @Override
    public void applyLogger(RemoteControlService master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up under the fixed name "RemoteControlService" and cast to the
        // app's Logger type, so the provider must return that type for this name.
        master.logger = (Logger) loggerProvider.get("RemoteControlService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final RemoteControlService master) {
        // Each registration below is added to this handler under its event class, and the handler
        // is returned so the caller holds both subscriptions together.
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class
                , eventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {

                    @Override
                    public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                        // Messages that the "3" topic filter does not accept return here and never
                        // reach the service.
                        if (!new TopicsFilter("3").accepts(null, null, event)) return;
                        master.onGcmMessageReceived(event);
                    }
                }, 0));

        subscriptionHandler.add(LoginAction.SuccessLoginEvent.class
                , eventBus.register(LoginAction.SuccessLoginEvent.class, new EventObserver<LoginAction.SuccessLoginEvent>() {

                    @Override
                    public void onEvent(LoginAction.SuccessLoginEvent event) {
                        // Login success events are passed on without any filter.
                        master.onSuccessLoginEvent(event);
                    }
                }, 0));

        return subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final RemoteControlService master) {
        // The two scope checks are independent. A scope assignable to both types fills all six
        // fields, and one assignable to neither leaves every field unchanged.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            // Each field gets whatever instance its scope producer returns from getInstance, taken
            // in this fixed order.
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = impl.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.notificationManager = impl.android_app_NotificationManager_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.locationManager = impl.android_location_LocationManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            master.loggerProvider = ((DriverAppScope_Metacode.MetaScopeImpl) metaScope).com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        // Nothing to do
    }
}
