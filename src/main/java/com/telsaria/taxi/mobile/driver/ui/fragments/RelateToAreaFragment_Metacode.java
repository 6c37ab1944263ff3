/*
 * Connects RelateToAreaFragment to the logger, event bus, retain and injection framework, and
 * supplies the producer that builds it. Two named loggers are set and three observers are
 * registered on the bus. driverId and currentJobId go to and from a Bundle. Fields are filled from
 * the common app, session and driver scopes as each applies. injectStatic points the fragment's
 * static provider at the driver scope's producer, and MetaProducerImpl at the end constructs a
 * plain new fragment.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.services.RelateToAreaService;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

@SuppressWarnings("all")
public class RelateToAreaFragment_Metacode implements Metacode<RelateToAreaFragment>,
        LogMetacode<RelateToAreaFragment>,
        SubscriberMetacode<RelateToAreaFragment>,
        RetainMetacode<RelateToAreaFragment>,
        InjectMetacode<RelateToAreaFragment> {

    @Override
    public Class<RelateToAreaFragment> getMasterClass() {
        return RelateToAreaFragment.class;
    }

    @Override
    public void applyLogger(RelateToAreaFragment master, NamedLoggerProvider<?> loggerProvider) {
        // daLogger is looked up under the DriverActivity name rather than this fragment's, so its
        // output carries that name.
        master.logger = (Logger) loggerProvider.get("RelateToAreaFragment");
        master.daLogger = (Logger) loggerProvider.get("DriverActivity");
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus bus, final RelateToAreaFragment master) {
        SubscriptionHandler handler = new SubscriptionHandler();
        Class eventClass = BaseDialogFragment.DialogEvent.class;
        handler.add(eventClass, bus.register(eventClass, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Dialog events pass only for these seven notification tags; any other dialog,
                // such as the chat dialogs, is dropped before onDialogEvent.
                TopicsFilter filter = new TopicsFilter(
                        "DRIVER_AT_PICKUP_NOTIFY",
                        "DRIVER_MOVING_AT_PICKUP_NOTIFY",
                        "DRIVER_POB_NOTIFY",
                        "DRIVER_DROP5_NOTIFY",
                        "DRIVER_RESUME_JOURNEY_NOTIFY",
                        "DRIVER_STOP_AND_WAIT_NOTIFY",
                        "DRIVER_AT_DROP_OFF_NOTIFY");
                if (!filter.accepts(null, null, event)) return;
                master.onDialogEvent(event);
            }
        }, 0));
        // Position and handled-instruction events are forwarded with no topic filtering.
        eventClass = RelateToAreaService.PositionRelativeToAreaEvent.class;
        handler.add(eventClass, bus.register(eventClass, new EventObserver<RelateToAreaService.PositionRelativeToAreaEvent>() {
            @Override
            public void onEvent(RelateToAreaService.PositionRelativeToAreaEvent event) {
                master.onPositionRelativeToAreaEvent(event);
            }
        }, 0));
        eventClass = InstructionManager.HandledInstructionEvent.class;
        handler.add(eventClass, bus.register(eventClass, new EventObserver<InstructionManager.HandledInstructionEvent>() {
            @Override
            public void onEvent(InstructionManager.HandledInstructionEvent event) {
                master.onHandledInstructionEvent(event);
            }
        }, 0));
        return handler;
    }

    @Override
    public void applySaveRetains(RelateToAreaFragment master, Bundle bundle) {
        // Only these two ids are written to the Bundle; the injected fields are not saved here.
        bundle.putSerializable("RelateToAreaFragment_driverId", master.driverId);
        bundle.putSerializable("RelateToAreaFragment_currentJobId", master.currentJobId);
    }

    @Override
    public void applyRestoreRetains(RelateToAreaFragment master, Bundle bundle) {
        // Both are cast back to UUID; a key absent from the Bundle gives null for that id.
        master.driverId = (UUID) bundle.getSerializable("RelateToAreaFragment_driverId");
        master.currentJobId = (UUID) bundle.getSerializable("RelateToAreaFragment_currentJobId");
    }

    @Override
    public void inject(final MetaScope<?> scope, final RelateToAreaFragment master) {
        // Each of the three checks is separate, so a scope fills every group it is assignable to
        // and leaves the other groups' fields unset.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.timeProvider = scopeImpl.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = scopeImpl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.uiUtils = scopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.executor = scopeImpl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {
            final SessionScope_Metacode.MetaScopeImpl scopeImpl = (SessionScope_Metacode.MetaScopeImpl) scope;
            master.performInstructionPresenter = scopeImpl.com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.alertManager = scopeImpl.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = scopeImpl.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
            // For the two activity classes and the service class, the producer's getEntityClass is
            // used, so a Class is stored rather than an instance.
            master.doingJobDetailsActivityClass = scopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer().getEntityClass();
            master.finishJobActivityClass = scopeImpl.com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer().getEntityClass();
            master.availability = scopeImpl.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // fsm is the InstructionManager whose HandledInstructionEvent the subscriber above
            // forwards to the fragment.
            master.fsm = scopeImpl.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
            master.relateToAreaServiceClass = scopeImpl.com_telsaria_taxi_mobile_driver_services_RelateToAreaService_DriverAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        // The provider is assigned only for a driver-assignable scope; with any other scope
        // RelateToAreaFragment.provider keeps its previous value.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl scopeImpl = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The provider captures scopeImpl and asks the producer on every get; with
            // MetaProducerImpl below, that means a new fragment each time.
            RelateToAreaFragment.provider = new Provider<RelateToAreaFragment>() {
                @Override
                public RelateToAreaFragment get() {
                    return scopeImpl.com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    /**
     * Producer for the driver scope that keeps the scope it was given, reports
     * RelateToAreaFragment as its class, and builds a fragment with its no-argument constructor.
     */
    public static class MetaProducerImpl implements
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer {
        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment> getEntityClass() {
            return RelateToAreaFragment.class;
        }

        @Override
        public RelateToAreaFragment getInstance() {
            return new RelateToAreaFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
