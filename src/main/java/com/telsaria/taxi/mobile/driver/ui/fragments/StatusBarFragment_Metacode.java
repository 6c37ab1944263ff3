package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;

import java.util.UUID;

/**
 * @generated
 */
public class StatusBarFragment_Metacode implements
        org.brooth.jeta.Metacode<StatusBarFragment>,
        org.brooth.jeta.log.LogMetacode<StatusBarFragment>,
        org.brooth.androjeta.ui.FindViewMetacode<StatusBarFragment>,
        org.brooth.jeta.eventbus.SubscriberMetacode<StatusBarFragment>,
        org.brooth.androjeta.retain.RetainMetacode<StatusBarFragment>,
        org.brooth.jeta.inject.InjectMetacode<StatusBarFragment> {

    @Override
    public Class<StatusBarFragment> getMasterClass() {
        return StatusBarFragment.class;
    }

    @Override
    public void applyLogger(StatusBarFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("StatusBarFragment");
    }

    @Override
    public void applyFindViews(StatusBarFragment master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(StatusBarFragment master, View view) {
        master.box = (android.widget.LinearLayout)view.findViewById( com.telsaria.taxi.mobile.driver.R.id.statusBarFragment_box);
        master.jobNumberTextView = (android.widget.TextView)view.findViewById( com.telsaria.taxi.mobile.driver.R.id.statusBarFragment_jobNumberTextView);
        master.timeTextView = (android.widget.TextView)view.findViewById( com.telsaria.taxi.mobile.driver.R.id.statusBarFragment_timeTextView);
        master.stateTextView = (android.widget.TextView)view.findViewById( com.telsaria.taxi.mobile.driver.R.id.statusBarFragment_stateTextView);
    }

    @Override
    public org.brooth.jeta.eventbus.SubscriptionHandler applySubscribers(org.brooth.jeta.eventbus.EventBus eventBus, final StatusBarFragment master) {
        org.brooth.jeta.eventbus.SubscriptionHandler handler = new org.brooth.jeta.eventbus.SubscriptionHandler();
        handler.add(
                com.telsaria.taxi.mobile.driver.services.RankPositionService.RankPositionChangedEvent.class,
                eventBus.register(
                        com.telsaria.taxi.mobile.driver.services.RankPositionService.RankPositionChangedEvent.class,
                        new org.brooth.jeta.observer.EventObserver<com.telsaria.taxi.mobile.driver.services.RankPositionService.RankPositionChangedEvent>() {
                            @Override
                            public void onEvent(com.telsaria.taxi.mobile.driver.services.RankPositionService.RankPositionChangedEvent event) {
                                master.onRankPositionChangedEvent(event);
                            }
                        },
                        0
                )
        );
        return handler;
    }

    @Override
    public void applySaveRetains(StatusBarFragment master, android.os.Bundle state) {
        state.putSerializable("StatusBarFragment_retainContext", master.retainContext);
    }

    @Override
    public void applyRestoreRetains(StatusBarFragment master, android.os.Bundle state) {
        master.retainContext = (StatusBarFragment.RetainContext)state.getSerializable("StatusBarFragment_retainContext");
    }

    @Override
    public void inject(final org.brooth.jeta.inject.MetaScope<?> metaScope, final StatusBarFragment master) {
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.drivers = s.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            master.metaFactory = new StatusBarFragment.MetaFactory() {
                @Override
                public GetDriverStatusAction getDriverStatusAction(UUID driverId, boolean includeDoingJobStatus) {
                    return s.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer().getInstance(driverId, includeDoingJobStatus);
                }
            };
            master.jobs = s.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> metaScope) {
        if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            StatusBarFragment.provider =  new org.brooth.jeta.Provider<StatusBarFragment>() {
                @Override
                public StatusBarFragment get() {
                    return s.com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_DriverAppScope_MetaProducer().getInstance();
                }

            };
        }
    }

    public static class MetaProducerImpl implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer {
        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment> getEntityClass() {
            return StatusBarFragment.class;
        }

        @Override
        public StatusBarFragment getInstance() {
            return new StatusBarFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
