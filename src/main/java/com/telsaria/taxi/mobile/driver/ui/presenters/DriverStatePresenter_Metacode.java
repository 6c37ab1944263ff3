/*
 * Connects a DriverStatePresenter to the jeta framework. A session-scoped producer hands out one
 * lazily created instance, and applyLogger sets its logger under a fixed name. applyObservers
 * routes close events from a SessionScope to onSessionCloseEvent. inject fills the alert manager
 * and resources from an app-level scope. Both inject and applyObservers act on an instance the
 * producer has already built.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.observer.ObserverMetacode;

public class DriverStatePresenter_Metacode implements Metacode<DriverStatePresenter>, LogMetacode<DriverStatePresenter>,
        ObserverMetacode<DriverStatePresenter>, InjectMetacode<DriverStatePresenter> {
    public static class MetaProducerImpl
            implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_DriverStatePresenter_MetaProducer {
        /**
         * Marked volatile so the double-checked locking in getInstance publishes a fully
         * constructed presenter to other threads.
         */
        private volatile DriverStatePresenter instance;
        public SessionScope __scope__;

        @Override
        public Class<? extends DriverStatePresenter> getEntityClass() {
            return DriverStatePresenter.class;
        }

        public MetaProducerImpl(SessionScope __scope) {
            this.__scope__ = __scope;
        }

        @Override
        public DriverStatePresenter getInstance() {
            // The first check skips the lock once the instance exists. The second check, made
            // under the lock, stops two threads that both saw null from building two presenters.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new DriverStatePresenter<>();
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
    public Class<DriverStatePresenter> getMasterClass() {
        return DriverStatePresenter.class;
    }

    @Override
    public void applyLogger(DriverStatePresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DriverStatePresenter");
    }

    @Override
    public ObserverHandler applyObservers(final DriverStatePresenter master, Object observable, Class observableClass) {
        ObserverHandler handler = new ObserverHandler();
        // Only a SessionScope observable gets a close-event observer. For any other class, the
        // returned handler holds no registration.
        if (SessionScope.class == observableClass) {
            // The registration made with the scope's close-event observers is stored in the
            // handler returned to the caller, under the scope and event classes.
            handler.add(SessionScope.class, SessionScope.CloseEvent.class,
                    SessionScope_Metacode.getComTelsariaTaxiMobileDriverMetaSessionScopeCloseEventObservers((SessionScope) observable)
                            .register(new EventObserver<SessionScope.CloseEvent>() {
                                @Override
                                public void onEvent(SessionScope.CloseEvent event) {
                                    master.onSessionCloseEvent(event);
                                }
                            }));
        }
        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverStatePresenter master) {
        // Fields are set only when the scope is assignable to ChinaAppScope. Otherwise
        // alertManager and resources keep whatever values they had.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.alertManager = impl.com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
            master.resources = impl.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The presenter has no static members to inject, so this does nothing.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
