/*
 * Connects MapFragment to Jeta: it sets its logger, subscribes it to successful-login and
 * voice-command events, injects its collaborators from three scopes and publishes a static
 * provider of MapFragment instances. inject reads ChinaAppScope, SessionScope and DriverAppScope
 * in separate checks, so which fields receive values depends on which scopes the given MetaScope
 * is assignable to. injectStatic sets MapFragment.provider to a Provider that asks the
 * DriverAppScope producer for each instance. MetaProducerImpl fills that producer slot by
 * constructing a plain MapFragment.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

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

public class MapFragment_Metacode
        implements Metacode<MapFragment>,
        LogMetacode<MapFragment>,
        SubscriberMetacode<MapFragment>,
        InjectMetacode<MapFragment>
{
    @Override
    public Class<MapFragment> getMasterClass() {
        return MapFragment.class;
    }

    @Override
    public void applyLogger(final MapFragment master, final NamedLoggerProvider<?> loggerProvider) {
        // The logger is fetched under the fixed name "MapFragment" and cast to the app's Logger
        // type.
        master.logger = (Logger) loggerProvider.get("MapFragment");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final MapFragment master) {
        // Both registrations are collected here and returned, so the caller holds the complete set
        // of this fragment's subscriptions.
        SubscriptionHandler handler = new SubscriptionHandler();

        Class<LoginAction.SuccessLoginEvent> cls$SuccessLoginEvent = LoginAction.SuccessLoginEvent.class;
        handler.add(cls$SuccessLoginEvent, bus.register(cls$SuccessLoginEvent, new EventObserver<LoginAction.SuccessLoginEvent>() {
            @Override
            public void onEvent(LoginAction.SuccessLoginEvent event) {
                // No scope or topic filter is applied, so every SuccessLoginEvent posted on this
                // bus reaches the fragment.
                master.onSuccessLoginEvent(event);
            }
        }, 0));

        Class<VoiceControlService.VoiceCommandEvent> cls$VoiceCommandEvent = VoiceControlService.VoiceCommandEvent.class;
        handler.add(cls$VoiceCommandEvent, bus.register(cls$VoiceCommandEvent, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
            @Override
            public void onEvent(VoiceControlService.VoiceCommandEvent event) {
                // Also unfiltered and at priority 0, a lower number than the 30 used by
                // EmergencyButtonFragment for the same event class.
                master.onVoiceCommandEvent(event);
            }
        }, 0));

        return handler;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final MapFragment master) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            // Each field receives whatever instance the scope's producer returns at injection
            // time; later changes to the producer do not reach these fields.
            master.timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.locationUtils = scope.com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer().getInstance();
            master.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.executor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        // The session presenters are set only when the MetaScope is assignable to SessionScope;
        // with a scope lacking it, these two fields keep their previous values.
        if (metaScope.isAssignable(SessionScope.class)) {
            SessionScope_Metacode.MetaScopeImpl<?> scope = (SessionScope_Metacode.MetaScopeImpl<?>) metaScope;
            master.electricChargersPresenter = scope.com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_SessionScope_MetaProducer().getInstance();
            master.passengerPositionPresenter = scope.com_telsaria_taxi_mobile_driver_ui_presenters_job_PassengerPositionPresenter_SessionScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(DriverAppScope.class)) {
            // Declared final because the anonymous Provider below captures it and calls it after
            // inject has returned.
            final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.drivers = scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.getRouteToChargerAction = scope.com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            // Unlike the other fields, stopProvider holds no Stop itself; each get() calls the
            // producer's getInstance at that moment, so Stops are fetched on demand after
            // injection.
            master.stopProvider = new Provider<Stop>() {
                @Override
                public Stop get() {
                    return scope.com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer().getInstance();
                }
            };
            master.jobs = scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.getDirectionDataAction = scope.com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
        if (metaScope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            // A static assignment shared by all MapFragment instances, replaced each time
            // injectStatic runs with a DriverAppScope-assignable scope.
            MapFragment.provider = new Provider<MapFragment>() {
                @Override
                public MapFragment get() {
                    return scope.com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Fills DriverAppScope's MapFragment producer slot: isImplemented returning true reports it as
     * usable, and getInstance builds a new MapFragment on every call without injecting it.
     */
    public static class MetaProducerImpl
    implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends MapFragment> getEntityClass() {
            return MapFragment.class;
        }

        @Override
        public MapFragment getInstance() {
            return new MapFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
