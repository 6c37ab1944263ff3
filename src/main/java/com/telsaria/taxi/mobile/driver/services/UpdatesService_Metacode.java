/*
 * Connects an UpdatesService instance to the Jeta framework. applyLogger names its logger,
 * applySubscribers registers one topic-filtered message observer, and inject fills the service's
 * dependency fields from the matching app scopes. onCreate uses the logger and onBind reads prefs,
 * so applyLogger and inject must run before the service is created and bound.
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

public class UpdatesService_Metacode implements Metacode<UpdatesService>, LogMetacode<UpdatesService>, SubscriberMetacode<UpdatesService>, InjectMetacode<UpdatesService> {
    @Override
    public Class<UpdatesService> getMasterClass() {
        return UpdatesService.class;
    }

    @Override
    public void applyLogger(UpdatesService master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast assumes the provider returns the app's own Logger type.
        master.logger = (Logger) namedLoggerProvider.get("UpdatesService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus EventBus, final UpdatesService master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        // Only one event class is subscribed, so the handler holds a single registration, made
        // with 0 as the last argument.
        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class,
                EventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
                    @Override
                    public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                        // A message rejected by topic "5" returns here, so it never forces an
                        // update check.
                        if (!new TopicsFilter("5").accepts(null, null, event)) return;
                        master.onGcmMessageReceived(event);
                    }
                }, 0));
        return subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final UpdatesService master) {
    // The two checks are independent. prefs, bus, actionExecutor and time come only from a
    // ChinaAppScope, and each cast relies on the scope being this generated MetaScopeImpl.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
        ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
        master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        master.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        master.time = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
    }
    // availability, processInstructionAction and sessionManager come only from a DriverAppScope;
    // execute and fireUpdateDeviceInfoInstruction use them.
    if (metaScope.isAssignable(DriverAppScope.class)) {
        DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) metaScope;
        master.availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        master.processInstructionAction = scope.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer().getInstance();
        master.sessionManager = scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
    }
    }

    /**
     * The service has no static fields to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
