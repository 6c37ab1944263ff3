/*
 * Wires InstructionNotifyPresenter into the Jeta framework. applyLogger names its logger,
 * applySubscribers registers three bus observers that forward events to the presenter's handlers,
 * and inject fills its dependencies from whichever scopes the given scope is assignable to.
 * MetaProducerImpl lazily builds a single presenter per producer, handing it the session scope.
 * The fields and handlers it reaches are protected or package-private, so this class has to stay
 * in the presenter's package.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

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

public class InstructionNotifyPresenter_Metacode
    implements Metacode<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter>,
               LogMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter>,
               SubscriberMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter>,
               InjectMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter> {

    public Class<com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter.class;
    }

     public void applyLogger(com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fixed name "InstructionNotifyPresenter" and cast to the
        // app's Logger type.
        master.logger = (Logger) loggerProvider.get("InstructionNotifyPresenter");
    }

     public SubscriptionHandler applySubscribers(EventBus eventBus, final com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter master) {
        // Each registration is recorded in this handler under its event class, so the caller can
        // keep all three subscriptions together through the returned handler.
        final SubscriptionHandler _handler = new SubscriptionHandler();

        _handler.add(BaseDialogFragment.DialogEvent.class, eventBus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            @SuppressWarnings({"all"})
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // A new filter is built for each event; only dialog events on the "UPDATE_MILEAGE"
                // topic reach onDialogEvent, so other dialogs' buttons never trigger a mileage
                // update.
                if (!new TopicsFilter("UPDATE_MILEAGE")
                     .accepts(null, null, event)) return;
                master.onDialogEvent(event);
            }
        }, 0));

        _handler.add(InstructionManager.HandledInstructionEvent.class, eventBus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            @SuppressWarnings({"all"})
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // Unlike dialog events, instruction events are forwarded unfiltered; the presenter
                // itself checks the instruction type.
                master.onHandledInstructionEvent(event);
            }
        }, 0));

        _handler.add(InstructionManager.UnresolvedInstructionEvent.class, eventBus.register(InstructionManager.UnresolvedInstructionEvent.class, new EventObserver<InstructionManager.UnresolvedInstructionEvent>() {
            @Override
            @SuppressWarnings({"all"})
            public void onEvent(InstructionManager.UnresolvedInstructionEvent event) {
                master.onUnresolvedInstructionEvent(event);
            }
        }, 0));

        return _handler;
    }

   public void inject(final MetaScope<?> scope, final com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter master) {
        // The two checks are independent: a scope assignable to both fills all nine fields, one
        // assignable to ChinaAppScope only fills the first five, and one assignable to neither
        // leaves every field untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes that a scope assignable to ChinaAppScope is backed by this
            // generated MetaScopeImpl.
            ChinaAppScope_Metacode.MetaScopeImpl<?> _scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.uiUtils = _scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.executor = _scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = _scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.resources = _scope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = _scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> _scope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.jobs = _scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = _scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            master.alertManager = _scope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.drivers = _scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The presenter has no static fields to inject, so this does nothing.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_InstructionNotifyPresenter_MetaProducer {

        /**
         * Volatile so that another thread reading it outside the lock in getInstance sees a fully
         * built presenter.
         */
        private volatile com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter instance;

        public MetaProducerImpl(SessionScope __scope__) {
            this.__scope__ = __scope__;
        }

        public SessionScope __scope__;

        public Class<? extends com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter> getEntityClass() {
            return com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter.class;
        }

        /**
         * Double-checked locking: the first call builds the presenter with __scope__ inside the
         * lock, and every later call returns that same instance without locking.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new com.telsaria.taxi.mobile.driver.ui.presenters.InstructionNotifyPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        /**
         * Always true, marking this producer as a real implementation.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
