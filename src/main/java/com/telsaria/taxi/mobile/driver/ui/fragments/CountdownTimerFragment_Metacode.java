/*
 * Supplies the framework hooks for the countdown fragment. It names the fragment's logger,
 * subscribes it to time-zone and notification events, saves and restores its retain context,
 * injects its services from the app scopes and installs the static provider that newInstance uses.
 * The fragment's static block calls injectStatic, and the provider it sets builds bare instances
 * through MetaProducerImpl. inject then fills the fields that the per-second tick reads.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.NotificationService;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class CountdownTimerFragment_Metacode
        implements Metacode<CountdownTimerFragment>, LogMetacode<CountdownTimerFragment>,
        SubscriberMetacode<CountdownTimerFragment>, RetainMetacode<CountdownTimerFragment>, InjectMetacode<CountdownTimerFragment> {

    @Override
    public Class<CountdownTimerFragment> getMasterClass() {
        return CountdownTimerFragment.class;
    }

    @Override
    public void applyLogger(final CountdownTimerFragment master, NamedLoggerProvider<?> loggerProvider) {
        // The logger tag is the fragment's simple class name.
        master.logger = (Logger) loggerProvider.get("CountdownTimerFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final CountdownTimerFragment master) {
        // Each observer only forwards its event to the fragment's handler method. Both
        // registrations use priority 0, and the returned handler collects them together.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(TimeProvider.ChangedTimeZoneEvent.class,
                eventBus.register(TimeProvider.ChangedTimeZoneEvent.class,
                        new EventObserver<TimeProvider.ChangedTimeZoneEvent>() {
                            @Override
                            public void onEvent(TimeProvider.ChangedTimeZoneEvent changedTimeZoneEvent) {
                                master.onChangedTimeZoneEvent(changedTimeZoneEvent);
                            }
                        },
                        0));
        handler.add(NotificationService.NotificationEvent.class,
                eventBus.register(NotificationService.NotificationEvent.class,
                        new EventObserver<NotificationService.NotificationEvent>() {
                            @Override
                            public void onEvent(NotificationService.NotificationEvent notificationEvent) {
                                master.onNotificationServiceEvent(notificationEvent);
                            }
                        },
                        0));
        return handler;
    }

    @Override
    public void applySaveRetains(CountdownTimerFragment master, Bundle outState) {
        // Stores the job id and view id under a fixed key; the restore below reads the same key,
        // so the two must change together.
        outState.putSerializable("CountdownTimerFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(CountdownTimerFragment master, Bundle savedState) {
        // Replaces retainContext as a whole, including the one set by newInstance.
        master.retainContext = (CountdownTimerFragment.RetainContext) savedState.getSerializable("CountdownTimerFragment_retainContext");
    }

    @Override
    public void inject(final MetaScope<?> scope, final CountdownTimerFragment master) {
        // Services from the shared app scope: the time source, preferences and action executor
        // that the countdown modes read on each tick, plus the bus.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> in = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.timeProvider = in.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.bus = in.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = in.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.executor = in.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        // Driver-specific services. Each block runs only when the scope is assignable to its type,
        // so a scope without DriverAppScope leaves jobs, availability and alertManager unset.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> in = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = in.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.drivers = in.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.alertManager = in.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.jobs = in.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // Without a DriverAppScope the provider is left unassigned.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> in = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;

            CountdownTimerFragment.provider = new Provider<CountdownTimerFragment>() {
                @Override
                public CountdownTimerFragment get() {
                    // Each get call asks the scope's producer for a fresh fragment.
                    return in.com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer registered with DriverAppScope. It keeps the scope it was given, but getInstance
     * only calls the no-arg constructor and injects nothing itself.
     */
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer {

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        public DriverAppScope __scope__;

        @Override
        public Class<? extends CountdownTimerFragment> getEntityClass() {
            return CountdownTimerFragment.class;
        }

        @Override
        public CountdownTimerFragment getInstance() {
            return new CountdownTimerFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
