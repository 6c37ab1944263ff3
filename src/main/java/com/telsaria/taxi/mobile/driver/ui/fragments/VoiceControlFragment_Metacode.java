/*
 * Connects a VoiceControlFragment to the Jeta framework by filling in its logger, subscribing it
 * to voice command events and saving or restoring its retain context through a Bundle. It also
 * injects the fragment's dependencies from whichever scopes the given MetaScope can be assigned
 * to. injectStatic sets up a static provider that obtains fragments from the DriverAppScope
 * producer. MetaProducerImpl is that producer, and it makes a new fragment on every request.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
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

public class VoiceControlFragment_Metacode implements Metacode<VoiceControlFragment>, LogMetacode<VoiceControlFragment>, SubscriberMetacode<VoiceControlFragment>, RetainMetacode<VoiceControlFragment>, InjectMetacode<VoiceControlFragment> {
    public Class<VoiceControlFragment> getMasterClass() {return VoiceControlFragment.class;}
    /**
     * The logger is requested under the fixed name "VoiceControlFragment", and the cast means the
     * provider must return this Logger type.
     */
    public void applyLogger(final VoiceControlFragment master, NamedLoggerProvider<?> provider) {master.logger = (Logger) provider.get("VoiceControlFragment");}
    /**
     * Returns the handler so the caller keeps hold of the registration. It holds exactly one
     * entry, stored under the event class.
     */
    public SubscriptionHandler applySubscribers(EventBus eventBus, final VoiceControlFragment master) {
        SubscriptionHandler subscriptions = new SubscriptionHandler();
        subscriptions.add(VoiceControlService.VoiceCommandEvent.class, eventBus.register(VoiceControlService.VoiceCommandEvent.class, new EventObserver<VoiceControlService.VoiceCommandEvent>() {
            // Each VoiceCommandEvent is passed directly to the fragment, which the anonymous
            // observer captures through the final master parameter.
            public void onEvent(VoiceControlService.VoiceCommandEvent event) {master.onVoiceCommandEvent(event);}
        }, -10));
        return subscriptions;
    }

    /**
     * The key must match the one read in applyRestoreRetains. If a bundle lacks it, the restore
     * sets retainContext to null.
     */
    public void applySaveRetains(VoiceControlFragment master, Bundle bundle) {bundle.putSerializable("VoiceControlFragment_retainContext", master.retainContext);}
    /**
     * The cast assumes the stored value is a RetainContext, which is what applySaveRetains writes
     * under this key.
     */
    public void applyRestoreRetains(VoiceControlFragment master, Bundle bundle) {master.retainContext = (VoiceControlFragment.RetainContext) bundle.getSerializable("VoiceControlFragment_retainContext");}
    /**
     * The four checks are independent. A scope assignable to several scope types fills several
     * groups of fields, and fields for scopes that do not match keep their current values. Each
     * cast assumes the scope is the matching MetaScopeImpl.
     */
    public void inject(final MetaScope<?> scope, final VoiceControlFragment master) {
        if (scope.isAssignable(ChinaAppScope.class)) {/* inject ChinaAppScope*/                        master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {/* inject SessionScope*/                        master.performInstructionPresenter = ((SessionScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {/* inject DriverAppScope*/                        master.fsm = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // The producer supplies a Class rather than an instance for this field, and the same
            // holds for doingJobDetailsActivityClass.
            master.finishJobActivityClass = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer().getEntityClass();
            master.jobs = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.alertManager = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.drivers = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.doingJobDetailsActivityClass = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer().getEntityClass();
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverActivityScope.class)) {/* inject DriverActivityScope*/                        master.driverUiDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl<?>)scope).com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_DriverActivityScope_MetaProducer().getInstance();
        }
    }

    /**
     * Only a DriverAppScope replaces the static provider. Any other scope leaves
     * VoiceControlFragment.provider as it was.
     */
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(DriverAppScope.class)) {/* inject DriverAppScope*/            final DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl<?>)scope;
             VoiceControlFragment.provider = new Provider<VoiceControlFragment>() {
                 // Each get() goes back to the producer, so with MetaProducerImpl every call
                 // returns a new fragment.
                 public VoiceControlFragment get() {return s.com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_DriverAppScope_MetaProducer().getInstance();}
            };
        }
    }

    /**
     * The producer for the DriverAppScope that always reports itself as implemented.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer {
        public DriverAppScope __scope__;
        public MetaProducerImpl(DriverAppScope __scope__) {this.__scope__ = __scope__;}

        public Class<? extends VoiceControlFragment> getEntityClass() {return VoiceControlFragment.class;}
        /**
         * Creates a fresh fragment on every call, with nothing cached between calls.
         */
        public VoiceControlFragment getInstance() {return new VoiceControlFragment();}
        public boolean isImplemented() {return true;}
    }
}
