/*
 * Connects AcceptJobsPresenter to its logger, its event bus and its scopes. applyLogger sets a
 * named logger, and applySubscribers sends HandledInstructionEvent posts that pass an id filter to
 * onHandledInstructionEvent. inject fills the presenter's collaborators from the app scopes that
 * the given scope can be treated as. MetaProducerImpl creates one presenter per producer for a
 * SessionScope on the first request.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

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
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class AcceptJobsPresenter_Metacode
        implements Metacode<AcceptJobsPresenter>, LogMetacode<AcceptJobsPresenter>, SubscriberMetacode<AcceptJobsPresenter>, InjectMetacode<AcceptJobsPresenter> {
    @Override
    public Class<AcceptJobsPresenter> getMasterClass() {
        return AcceptJobsPresenter.class;
    }

    @Override
    public void applyLogger(AcceptJobsPresenter master, NamedLoggerProvider<?> provider) {
        // If the provider returned another logger type, this cast would throw ClassCastException;
        // the name passed in tags the log output.
        master.logger = (Logger) provider.get("AcceptJobsPresenter");
    }
    
    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final AcceptJobsPresenter master) {
        // The returned handler holds the single registration made below.
        SubscriptionHandler handler = new SubscriptionHandler();

       handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                // Events that this filter rejects are dropped before they reach the presenter; the
                // filter is built again for every event.
                IdsFilter filter = new IdsFilter(50, 59, 20, 12, 13, 14);
                if (!filter.accepts(null, null, event)) return;
                master.onHandledInstructionEvent(event);
            }
        }, 0));

        return handler;
    }

    @Override
    public void inject(final MetaScope<?> scope, final AcceptJobsPresenter master) {
        // Each block runs only when the scope can be treated as that scope type; otherwise the
        // fields it sets keep their current values.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppScopeMetaScope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.timeProvider = chinaAppScopeMetaScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.actionExecutor = chinaAppScopeMetaScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.bus = chinaAppScopeMetaScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = chinaAppScopeMetaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> driverAppScopeMetaScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.jobProvider = driverAppScopeMetaScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.performInstructionAction = driverAppScopeMetaScope.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
            // Both jobs and jobProvider come from the same producer call, so they refer to
            // whatever that producer's getInstance returns.
            master.jobs = driverAppScopeMetaScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.availability = driverAppScopeMetaScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static fields to fill, so the body is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
        
    }

    public static class MetaProducerImpl implements SessionScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_AcceptJobsPresenter_MetaProducer {
        /**
         * volatile, so the null check outside the lock in the double-checked getInstance sees a
         * presenter that is fully built.
         */
        private volatile AcceptJobsPresenter instance = null;
        public SessionScope __scope__ = null;

        public MetaProducerImpl(SessionScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends AcceptJobsPresenter> getEntityClass() {
            return AcceptJobsPresenter.class;
        }

        @Override
        public AcceptJobsPresenter getInstance() {
            // The first call builds the presenter with the stored session scope, and later calls
            // return that same object.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) instance = new AcceptJobsPresenter(__scope__);
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
