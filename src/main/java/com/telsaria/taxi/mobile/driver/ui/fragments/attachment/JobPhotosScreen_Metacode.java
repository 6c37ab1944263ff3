/*
 * Injects a JobPhotosScreen's fields from a scope. The session manager comes from DriverAppScope.
 * The presenter factory comes from DriverScreenScope and passes each job id on to that scope's
 * presenter producer. With a scope that isn't assignable to DriverScreenScope the factory stays
 * unset, and init, which calls it, needs it. injectStatic does nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class JobPhotosScreen_Metacode implements Metacode<JobPhotosScreen>, InjectMetacode<JobPhotosScreen> {

    @Override
    public Class<JobPhotosScreen> getMasterClass() {
        return JobPhotosScreen.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final JobPhotosScreen master) {
        // driver
        if (scope.isAssignable(DriverAppScope.class)) {
            // Set only when the scope is assignable to DriverAppScope; the cast depends on that
            // check.
            master.sessionManager = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverScreenScope.class)) {
            // The scope is cast once and captured, so every later factory call reuses it.
            final DriverScreenScope_Metacode.MetaScopeImpl screenScope = (DriverScreenScope_Metacode.MetaScopeImpl) scope;
            master.factory = new JobPhotosScreen.EntityFactory() {
                @Override
                public JobPhotosPresenter initPresenter(final UUID jobId) {
                    // Each call asks the producer for a presenter bound to the given job id, for
                    // example the UUID read from the screen's intent.
                    return screenScope.com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_DriverScreenScope_MetaProducer().getInstance(jobId);
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {

    }
}
