/*
 * Fills a ConfirmJobActivity's fields with Jeta. Loggers are obtained by name, views are found by
 * id in the window, and services and presenters come from whatever MetaScope is passed in. inject
 * works in groups: each group runs only if the scope can be assigned to that group's scope type.
 * So the set of fields filled depends on which scope the caller passes, and fields of non-matching
 * groups keep their earlier values. A nested producer lets DriverAppScope supply new activity
 * instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ConfirmJobActivity_Metacode
    implements Metacode<ConfirmJobActivity>,
               LogMetacode<ConfirmJobActivity>,
               FindViewMetacode<ConfirmJobActivity>,
               InjectMetacode<ConfirmJobActivity>
{
    @Override
    public Class<ConfirmJobActivity> getMasterClass() {
        return ConfirmJobActivity.class;
    }

    @Override
    public void applyLogger(ConfirmJobActivity master, NamedLoggerProvider<?> provider) {
        // Loggers are fetched from the provider by name. daLogger shares the name
        // "DriverActivity".
        master.logger = (Logger) provider.get("ConfirmJobActivity");
        master.daLogger = (Logger) provider.get("DriverActivity");
    }

    @Override
    public void applyFindViews(ConfirmJobActivity master, Activity view) {
        // Searches the whole window through its decor view. If the content view is not set yet,
        // findViewById finds nothing and the fields become null.
        applyFindViews(master, view.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(ConfirmJobActivity master, View view) {
        // The nine view fields are read from the confirmJobActivity_* ids, each cast to its widget
        // type.
        master.progressTextView = (TextView) view.findViewById(R.id.confirmJobActivity_progressTextView);
        master.pickupEtaAndDistanceTextView = (TextView) view.findViewById(R.id.confirmJobActivity_pickupEtaAndDistanceTextView);
        master.pickupAddress = (TextView) view.findViewById(R.id.confirmJobActivity_pickupAddress);
        master.titleTextView = (TextView) view.findViewById(R.id.confirmJobActivity_titleTextView);
        master.acceptButton = (Button) view.findViewById(R.id.confirmJobActivity_acceptButton);
        master.progressBar = (ProgressBar) view.findViewById(R.id.confirmJobActivity_progressBar);
        master.messageTextView = (TextView) view.findViewById(R.id.confirmJobActivity_messageTextView);
        master.declineButton = (Button) view.findViewById(R.id.confirmJobActivity_declineButton);
        master.progressBox = (ViewGroup) view.findViewById(R.id.confirmJobActivity_progressBox);
    }

    @Override
    public void inject(final MetaScope<?> scope, final ConfirmJobActivity master) {
        // Each check is followed by a cast to that scope type's implementation. A scope that can
        // be assigned to several of the types fills each matching group in this order.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {
            master.performInstructionPresenter = ((SessionScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
        }
        // availability, jobs and sessionManager come together from the DriverAppScope producers.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> s = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.jobs = s.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = s.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverActivityScope.class)) {
            master.driverUiDelegator = ((DriverActivityScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_DriverActivityScope_MetaProducer().getInstance();
        }
        // The ConfirmJobPresenter is taken from the screen scope with no arguments.
        // ConfirmJobScreen's factory, by contrast, passes driver and job ids to the same producer.
        if (scope.isAssignable(DriverScreenScope.class)) {
            master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_DriverScreenScope_MetaProducer().getInstance();
        }
    }

    /**
     * ConfirmJobActivity declares no static fields, so nothing is injected statically.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * A producer for DriverAppScope that reports itself as implemented. Every getInstance call
     * returns a new ConfirmJobActivity, and the scope it was built with is kept in __scope__.
     */
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ConfirmJobActivity> getEntityClass() {
            return ConfirmJobActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public ConfirmJobActivity getInstance() {
            return new ConfirmJobActivity();
        }
    }
}
