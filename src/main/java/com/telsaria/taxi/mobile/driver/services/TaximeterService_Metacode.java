/*
 * Connects a TaximeterService instance to the Jeta framework. applyLogger gives the service its
 * named logger, and applySubscribers registers two bus observers that pass handled-instruction
 * events and topic-filtered messages to the service's handlers. inject fills the service's
 * dependency fields from whichever app scopes the given MetaScope is assignable to, and the
 * returned SubscriptionHandler collects both registrations, keyed by event class.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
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

public class TaximeterService_Metacode implements Metacode<TaximeterService>, LogMetacode<TaximeterService>, SubscriberMetacode<TaximeterService>, InjectMetacode<TaximeterService> {
    @Override
    public Class<TaximeterService> getMasterClass() {
        return TaximeterService.class;
    }

    @Override
    public void applyLogger(TaximeterService master, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast assumes the provider returns the app's own Logger type; the name passed is the
        // service's simple class name.
        master.logger = (Logger) namedLoggerProvider.get("TaximeterService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus EventBus, final TaximeterService master) {
        SubscriptionHandler subscriptionHandler = new SubscriptionHandler();

        // This observer has no topic filter, so every handled-instruction event reaches
        // onHandledInstructionEvent; its register call gets Integer.MAX_VALUE as the last
        // argument, against 0 for the message observer below.
        subscriptionHandler.add(InstructionManager.HandledInstructionEvent.class,
                EventBus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
                    @Override
                    public void onEvent(InstructionManager.HandledInstructionEvent event) {
                        master.onHandledInstructionEvent(event);
                    }
                }, Integer.MAX_VALUE));
        subscriptionHandler.add(FcmMessageService.GcmMessageReceivedEvent.class,
                EventBus.register(FcmMessageService.GcmMessageReceivedEvent.class, new EventObserver<FcmMessageService.GcmMessageReceivedEvent>() {
                    @Override
                    public void onEvent(FcmMessageService.GcmMessageReceivedEvent event) {
                        // A new TopicsFilter with topic "10" is built for each event; a message it
                        // rejects returns here and never reaches the service.
                        if (!new TopicsFilter("10").accepts(null, null, event)) return;
                        master.onGcmMessageReceived(event);
                    }
                }, 0));
        return subscriptionHandler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final TaximeterService master) {
    // The two scope checks are independent: a scope assignable to both scopes fills all seven
    // fields, and a scope matching neither leaves them all unset.
    if (metaScope.isAssignable(ChinaAppScope.class)) {
        // The cast relies on any ChinaAppScope-assignable scope being this generated
        // MetaScopeImpl; each producer's getInstance supplies the value.
        ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
        master.dbManager = scope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        master.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
    }
    // Availability, driver and job providers come only from a DriverAppScope, so a scope that is
    // only a ChinaAppScope leaves them unset.
    if (metaScope.isAssignable(DriverAppScope.class)) {
        DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) metaScope;
        master.availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        master.drivers = scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        master.jobs = scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
    }
    }

    /**
     * The service has no static fields to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
