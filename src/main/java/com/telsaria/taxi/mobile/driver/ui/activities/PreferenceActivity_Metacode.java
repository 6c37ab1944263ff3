/*
 * Wires loggers, collaborators and one event subscription into a PreferenceActivity. applyLogger
 * fills its two loggers by name. applySubscribers registers an observer that passes filtered
 * async-task results to onSumupTokenResponseEvent. inject copies collaborators out of whichever
 * scopes the given scope is assignable to. MetaProducerImpl lets DriverAppScope create the
 * activity through its no-argument constructor.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.os.EventAsyncTask;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class PreferenceActivity_Metacode implements
        Metacode<PreferenceActivity>,
        LogMetacode<PreferenceActivity>,
        SubscriberMetacode<PreferenceActivity>,
        InjectMetacode<PreferenceActivity> {
    @Override
    public Class<PreferenceActivity> getMasterClass() {
        return PreferenceActivity.class;
    }

    @Override
    public void applyLogger(final PreferenceActivity master, final NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("PreferenceActivity");
        // daLogger is requested under "DriverActivity" rather than this class's own name, the same
        // name RemoteControlActivity_Metacode uses for its daLogger.
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(final EventBus bus, final PreferenceActivity master) {
        // The returned handler is what the caller keeps to reach this registration later; the
        // method stores it nowhere else.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(EventAsyncTask.AsyncTaskResultEvent.class, bus.register(EventAsyncTask.AsyncTaskResultEvent.class, new EventObserver<EventAsyncTask.AsyncTaskResultEvent>() {
            @Override
            public void onEvent(final EventAsyncTask.AsyncTaskResultEvent event) {
                // A new IdsFilter(170) is built for each event, and any event it does not accept
                // returns early, so onSumupTokenResponseEvent sees only the accepted subset of
                // AsyncTaskResultEvent traffic.
                if (!new IdsFilter(170).accepts(null, null, event))
                    return;

                master.onSumupTokenResponseEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final PreferenceActivity master) {
        // The two scope checks are independent: a scope assignable to both fills all nine fields,
        // and one assignable to neither leaves every field as it was. Each cast expects that
        // scope's concrete MetaScopeImpl, so any other MetaScope implementation would throw
        // ClassCastException here.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.ttsManager = scope.com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.executor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        // The driver-level collaborators come only from DriverAppScope, so a scope assignable just
        // to ChinaAppScope leaves drivers, paymentUtils, sessionManager and availability unset.
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.drivers = scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.paymentUtils = scope.com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    /**
     * The stored __scope__ is never read by getInstance, which returns a new PreferenceActivity on
     * every call. isImplemented always reports true.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(final DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PreferenceActivity> getEntityClass() {
            return PreferenceActivity.class;
        }

        @Override
        public PreferenceActivity getInstance() {
            return new PreferenceActivity();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
