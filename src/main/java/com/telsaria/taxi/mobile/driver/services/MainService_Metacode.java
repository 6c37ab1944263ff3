/*
 * Wires a MainService instance into logging, the event bus and dependency scopes. It names the
 * service's logger, subscribes the service to instruction-handled and before-kill events, and
 * fills its fields from whichever scopes the given MetaScope matches. Each method writes straight
 * into the service's non-private fields, so those fields must stay visible to this package. The
 * service needs the logger, the subscriptions and the injection all applied, and none of these
 * methods checks that the others have run.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import java.util.UUID;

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
 * @see com.telsaria.taxi.mobile.driver.services.MainService
 */
public class MainService_Metacode implements Metacode<MainService>, LogMetacode<MainService>, SubscriberMetacode<MainService>, InjectMetacode<MainService>
{

    @Override
    public Class<MainService> getMasterClass()
    {
        return MainService.class;
    }

    @Override
    public void applyLogger(MainService master, NamedLoggerProvider<?> provider)
    {
        // The logger name is a fixed literal, so renaming the class still logs under
        // "MainService". The cast assumes the provider returns the app's own Logger type.
        master.logger = (Logger) provider.get("MainService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final MainService master)
    {
        // Both observers go into one handler keyed by event class, so whoever holds the returned
        // handler can undo both registrations together. Each is registered with the same trailing
        // int argument, 0.
        SubscriptionHandler handler = new SubscriptionHandler();
        handler.add(InstructionManager.HandledInstructionEvent.class,
                bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>()
                {
                    @Override
                    public void onEvent(InstructionManager.HandledInstructionEvent event)
                    {
                        // The observer only forwards the event; any filtering or threading is left
                        // to MainService.onHandledInstructionEvent.
                        master.onHandledInstructionEvent(event);
                    }
                }, 0));
        handler.add(BeforeKillAppEvent.class,
                bus.register(BeforeKillAppEvent.class, new EventObserver<BeforeKillAppEvent>()
                {
                    @Override
                    public void onEvent(BeforeKillAppEvent event)
                    {
                        master.onBeforeKillAppEvent(event);
                    }
                }, 0));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final MainService master)
    {
        // The three checks are independent ifs, not else-ifs. A scope assignable to several of
        // these scope types fills every matching group of fields, and a scope matching none leaves
        // all of them untouched.
        if (scope.isAssignable(ChinaAppScope.class))
        {
            // The cast relies on isAssignable returning true only for this implementation. A scope
            // that passes the check but is another class would throw ClassCastException here.
            final ChinaAppScope_Metacode.MetaScopeImpl<?> metaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = metaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.notificationManager = metaScope.android_app_NotificationManager_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = metaScope.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            master.activityManager = metaScope.android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class))
        {
            final SessionScope_Metacode.MetaScopeImpl<?> metaScope = (SessionScope_Metacode.MetaScopeImpl<?>) scope;
            master.performInstructionPresenter = metaScope.com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class))
        {
            final DriverAppScope_Metacode.MetaScopeImpl<?> metaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.drivers = metaScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = metaScope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            // The factory captures this scope. Each later getDriverStatusAction call asks the
            // DriverAppScope producer for an action for the given driver id at call time, not at
            // injection time.
            master.metaFactory = new MainService.MetaFactory()
            {
                @Override
                public GetDriverStatusAction getDriverStatusAction(final UUID driverId)
                {
                    return metaScope.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer().getInstance(driverId);
                }
            };
        }
    }

    /**
     * MainService has no static members to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope)
    {
    }
        }
