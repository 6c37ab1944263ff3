/*
 * Connects an ElectricChargersPresenter to the jeta framework. A session-scoped producer creates
 * one instance with its scope, and applyLogger names the logger. applySubscribers forwards
 * handled-instruction events from the event bus to onHandleInstructionEvent, and the registration
 * is kept in the returned handler. inject takes resources, the time provider and the action
 * executor from ChinaAppScope, and the session manager from DriverAppScope.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class ElectricChargersPresenter_Metacode implements Metacode<ElectricChargersPresenter>,
        LogMetacode<ElectricChargersPresenter>, SubscriberMetacode<ElectricChargersPresenter>,
        InjectMetacode<ElectricChargersPresenter> {
    public static class MetaProducerImpl
            implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_ElectricChargersPresenter_MetaProducer {
        /**
         * Marked volatile so the double-checked locking in getInstance publishes a fully
         * constructed presenter to other threads.
         */
        private volatile ElectricChargersPresenter instance;
        public SessionScope __scope__;

        @Override
        public Class<? extends ElectricChargersPresenter> getEntityClass() {
            return ElectricChargersPresenter.class;
        }

        public MetaProducerImpl(SessionScope __scope) {
            this.__scope__ = __scope;
        }

        @Override
        public ElectricChargersPresenter getInstance() {
            // The outer check avoids locking once the instance exists. The inner check, made under
            // the lock, stops two threads that both saw null from each creating a presenter.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        // Passes the stored scope to the protected constructor, which hands it on
                        // to SessionPresenter.
                        instance = new ElectricChargersPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

    @Override
    public Class<ElectricChargersPresenter> getMasterClass() {
        return ElectricChargersPresenter.class;
    }

    @Override
    public void applyLogger(ElectricChargersPresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ElectricChargersPresenter");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final ElectricChargersPresenter master) {
        final SubscriptionHandler handler = new SubscriptionHandler();
        // The bus registration, made with -1000 as its last argument, is stored in the handler
        // under the event class. The caller keeps that handler for this presenter.
        handler.add(InstructionManager.HandledInstructionEvent.class,
                bus.register(InstructionManager.HandledInstructionEvent.class,
                        new EventObserver<InstructionManager.HandledInstructionEvent>() {
                            @Override
                            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                                master.onHandleInstructionEvent(event);
                            }
                        }, -1000));
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ElectricChargersPresenter master) {
        // The two scope checks are independent. A scope assignable to both fills all four fields,
        // and a scope assignable to neither leaves them unchanged.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.resources = impl.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = impl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.executor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            // sessionManager is where chargersMapSupported, requestData and the instruction
            // handler read the current driver.
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
