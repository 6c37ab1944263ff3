/*
 * Connects RankPositionService to its logger, to the event bus and to its injected dependencies.
 * applyLogger sets the service's logger under the name "RankPositionService". applySubscribers
 * registers an observer that forwards each InstructionManager.HandledInstructionEvent to
 * onHandledInstructionEvent. inject fills the action executor, preferences, bus and driver
 * provider from whichever scopes match. The service's fields used in onCreate, start and execute
 * stay null until these methods have run on it.
 */
package com.telsaria.taxi.mobile.driver.services;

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
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class RankPositionService_Metacode implements
        Metacode<RankPositionService>,
        LogMetacode<RankPositionService>,
        SubscriberMetacode<RankPositionService>,
        InjectMetacode<RankPositionService> {

    @Override
    public Class<RankPositionService> getMasterClass() {
        return RankPositionService.class;
    }

    @Override
    public void applyLogger(final RankPositionService master, NamedLoggerProvider<?> provider) {
        // The provider's result is cast to the Logger type that the service's field declares.
        master.logger = (Logger) provider.get("RankPositionService");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final RankPositionService master) {
        SubscriptionHandler sh = new SubscriptionHandler();
        // The registration is kept in the returned handler under the event class; the observer
        // only delegates to the service's package-private handler method.
        sh.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override public void onEvent(InstructionManager.HandledInstructionEvent event) {
                master.onHandledInstructionEvent(event);
            }
        }, 0));
        return sh;
    }

    @Override
    public void inject(MetaScope<?> scope, RankPositionService master) {
        // The two scope checks are independent: a scope assignable to both fills all four fields,
        // and one assignable to neither leaves them all null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.actionExecutor = ms.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = ms.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.bus = ms.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl ms = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The driver provider comes only from DriverAppScope, so a ChinaAppScope alone leaves
            // drivers null.
            master.drivers = ms.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the service declares no static fields to inject.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
