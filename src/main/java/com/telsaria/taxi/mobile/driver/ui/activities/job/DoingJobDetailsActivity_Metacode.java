/*
 * Wires DoingJobDetailsActivity into the Jeta framework. applyLogger assigns two named loggers,
 * and applyFindViews binds fsmButton from the window's decor view. inject takes alertManager from
 * a ChinaAppScope, and availability and drivers from a DriverAppScope. MetaProducerImpl keeps its
 * scope reference and returns a new activity from each getInstance call.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DoingJobDetailsActivity_Metacode implements Metacode<DoingJobDetailsActivity>, LogMetacode<DoingJobDetailsActivity>, FindViewMetacode<DoingJobDetailsActivity>, InjectMetacode<DoingJobDetailsActivity> {
    @Override public Class<DoingJobDetailsActivity> getMasterClass() {
        return DoingJobDetailsActivity.class;
    }

    @Override
    public void applyLogger(DoingJobDetailsActivity master, NamedLoggerProvider<?> loggerProvider) {
        // daLogger gets the shared "DriverActivity" name, which EditStopActivity_Metacode also
        // uses; logger gets the class's own name.
        master.daLogger = (Logger)
                loggerProvider.get("DriverActivity");
        master.logger = (Logger)
                loggerProvider.get("DoingJobDetailsActivity");
    }

    @Override
    public void applyFindViews(DoingJobDetailsActivity master, Activity activity) {
        // Looks up views across the whole window through the decor view; if the layout is not set
        // yet, findViewById returns null and fsmButton stays null.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(DoingJobDetailsActivity master, View rootView) {
        master.fsmButton = (Button)
                rootView.findViewById(R.id.doingJobDetailsActivity_fsmButton);
    }

    /**
     * Lets DriverAppScope produce this activity type; isImplemented reports true and
     * getEntityClass names DoingJobDetailsActivity itself.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope s) {
            __scope__ = s;
        }

        @Override
        public DoingJobDetailsActivity getInstance() {
            return new DoingJobDetailsActivity();
        }

        @Override
        public Class<? extends DoingJobDetailsActivity> getEntityClass() {
            return DoingJobDetailsActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
    /**
     * The do/while(false) body runs once. Each scope test stands alone: a scope assignable to both
     * types fills all three fields, and one matching neither leaves them unset.
     */
    @Override public void inject(final MetaScope<?> scope, final DoingJobDetailsActivity master) {
        do {
            if (scope.isAssignable(ChinaAppScope.class))
                (master).alertManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).
                        com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer().getInstance();
            if (scope.isAssignable(DriverAppScope.class)) {
                master.availability = ((DriverAppScope_Metacode.MetaScopeImpl<?>) scope).
                        com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
                master.drivers = ((DriverAppScope_Metacode.MetaScopeImpl<?>) scope).
                        com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
            }
        } while (false);
    }

    /**
     * The activity has no static members to inject, so this does nothing.
     */
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
