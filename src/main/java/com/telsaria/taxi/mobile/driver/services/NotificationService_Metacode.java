/*
 * Wires a NotificationService into logging, the event bus and dependency scopes. It names the
 * logger, forwards instruction-handled and night-mode-switch events to the service's handler
 * methods, and fills service fields from the app-wide and driver-app scopes. MainService's wiring
 * also subscribes to InstructionManager.HandledInstructionEvent, so each registered service
 * receives that event separately. Unlike MainService, no session-scoped field is injected here.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

/**
 * @see com.telsaria.taxi.mobile.driver.services.NotificationService
 */
public class NotificationService_Metacode implements Metacode<NotificationService>, LogMetacode<NotificationService>, SubscriberMetacode<NotificationService>, InjectMetacode<NotificationService>
{

    @Override
    public Class<NotificationService> getMasterClass()
    {
        return NotificationService.class;
    }

    @Override
    public void applyLogger(NotificationService master, NamedLoggerProvider<?> provider)
    {
        // Fixed logger name "NotificationService", unaffected by class renames; the cast assumes
        // the app's own Logger type.
        master.logger = (Logger) provider.get("NotificationService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final NotificationService master)
    {
        // Each registration's return value is stored in the handler under its event class, and the
        // caller keeps the handler to remove both subscriptions. Both use the same trailing
        // argument, 0.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(InstructionManager.HandledInstructionEvent.class,
                bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>()
                {
                    @Override
                    public void onEvent(InstructionManager.HandledInstructionEvent event)
                    {
                        master.onHandledInstructionEvent(event);
                    }
                }, 0));
        handler.add(PreferenceActivity.SwitchToNightModeAutomaticallyEvent.class,
                bus.register(PreferenceActivity.SwitchToNightModeAutomaticallyEvent.class, new EventObserver<PreferenceActivity.SwitchToNightModeAutomaticallyEvent>()
                {
                    @Override
                    public void onEvent(PreferenceActivity.SwitchToNightModeAutomaticallyEvent event)
                    {
                        // Forwards the event unchanged; the service decides what a switch to
                        // automatic night mode does.
                        master.onSwitchToNightModeAutomaticallyEvent(event);
                    }
                }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final NotificationService master)
    {
        // The checks are independent, so a scope assignable to both ChinaAppScope and
        // DriverAppScope fills both groups. Each cast relies on the preceding isAssignable check.
        if (scope.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.positionProvider = metaScope.com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer().getInstance();
            // This bus is the app's own EventBus type, not the Jeta EventBus passed to
            // applySubscribers.
            master.bus = metaScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = metaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.am = metaScope.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            master.locationUtils = metaScope.com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        // Five driver-level collaborators come from here; a scope that is only a ChinaAppScope
        // leaves them unset.
        if (scope.isAssignable(DriverAppScope.class))
        {
            final DriverAppScope_Metacode.MetaScopeImpl<?> metaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = metaScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = metaScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.rest = metaScope.com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer().getInstance();
            master.drivers = metaScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.jobs = metaScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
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
