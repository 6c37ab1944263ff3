/*
 * Connects the rank-workflow presenter to the Jeta framework: it assigns the presenter's named
 * loggers, subscribes it to two event types on an event bus, and fills its service fields from
 * whichever application scopes the given scope matches. applySubscribers collects both
 * registrations in one SubscriptionHandler and returns it, so the caller gets a single handle
 * covering both observers. MetaProducerImpl belongs to the driver screen scope and creates at most
 * one presenter for each producer, on first request. Each observer holds the presenter it was
 * built with and calls straight into its handler methods.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.zones;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.RankPositionService;

import java.util.UUID;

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

public class RankWorkflowPresenter_Metacode implements Metacode<RankWorkflowPresenter>, LogMetacode<RankWorkflowPresenter>, SubscriberMetacode<RankWorkflowPresenter>, InjectMetacode<RankWorkflowPresenter> {
    @Override
    public Class<RankWorkflowPresenter> getMasterClass() {
        return RankWorkflowPresenter.class;
    }

    @Override
    public void applyLogger(RankWorkflowPresenter master, NamedLoggerProvider<?> provider) {
        // The presenter gets two loggers: one under the "DriverActivity" name, so its lines can
        // appear in that log stream, and one under its own name.
        master.daLogger = (Logger) provider.get("DriverActivity");
        master.logger = (Logger) provider.get("RankWorkflowPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus eventBus, final RankWorkflowPresenter master) {
        // Each register call below returns a registration that is added to this handler under its
        // event class, so the caller can manage both subscriptions through the one returned
        // object.
        SubscriptionHandler __handler__ = new SubscriptionHandler();
        Class __InstructionManager_HandledInstructionEvent__ = InstructionManager.HandledInstructionEvent.class;
        __handler__.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(__InstructionManager_HandledInstructionEvent__, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // Events the IdsFilter built from these three ids does not accept are dropped
                // here, so the presenter only handles the matching instruction events.
                if (!new IdsFilter(410, 413, 411).accepts(null, null, event)) return;
                master.onHandledInstructionEvent(event);
            }
        }, -100));
        Class __RankPositionService_RankPositionChangedEvent__ = RankPositionService.RankPositionChangedEvent.class;
        __handler__.add(RankPositionService.RankPositionChangedEvent.class, eventBus.register(__RankPositionService_RankPositionChangedEvent__, new EventObserver<RankPositionService.RankPositionChangedEvent>() {
            @Override
            public void onEvent(RankPositionService.RankPositionChangedEvent event) {
                // Rank-position changes have no filter, so every such event on the bus reaches the
                // presenter.
                master.onRankPositionChangedEvent(event);
            }
        }, 0));
        return __handler__;
    }

    @Override
    public void inject(final MetaScope<?> scope, final RankWorkflowPresenter master) {
        // The two checks are independent: a scope that is assignable to both scope types fills all
        // five fields. The casts assume the scope object is that scope's MetaScopeImpl.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl chinaAppScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.actionExecutor = chinaAppScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = chinaAppScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl driverAppScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // These three fields come only from the driver application scope, so with any other
            // scope they keep their previous values.
            master.fsm = driverAppScope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
            master.drivers = driverAppScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.availability = driverAppScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_MetaProducer {

        /**
         * volatile makes a presenter built inside the synchronized block fully visible to threads
         * that read the field outside the lock in the fast path.
         */
        private volatile RankWorkflowPresenter instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends RankWorkflowPresenter> getEntityClass() {
            return RankWorkflowPresenter.class;
        }

        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * check stops two racing threads from each building a presenter.
         */
        public RankWorkflowPresenter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new RankWorkflowPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        /**
         * driverId is used only if this call creates the instance. Once a presenter exists, it is
         * returned whatever driverId is passed.
         */
        public RankWorkflowPresenter getInstance(UUID driverId) {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new RankWorkflowPresenter(__scope__, driverId);
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            // Always true, which reports that this producer can supply a presenter.
            return true;
        }
    }
}
