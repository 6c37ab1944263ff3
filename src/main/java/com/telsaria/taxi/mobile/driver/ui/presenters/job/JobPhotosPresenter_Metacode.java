/*
 * Jeta metacode for JobPhotosPresenter: applyLogger gives the presenter a logger named
 * "JobPhotosPresenter", and inject fills executor and jobs from whichever app scopes the given
 * scope is assignable to. MetaProducerImpl lazily builds a single presenter per producer.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.job;

import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobPhotosPresenter_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter>, LogMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter>, InjectMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter> {
    @Override public Class<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter.class;
    }

    @Override public void applyLogger(com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (com.telsaria.china.log.Logger) provider.get("JobPhotosPresenter");
    }

    @Override public void inject(final MetaScope<?> scope, final com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter master) {
        // Each field is set only when the scope is assignable to the matching app scope; otherwise
        // it keeps its current value, which is null for a new presenter.
        if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            master.executor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            master.jobs = ((com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * There are no static members to inject, so this does nothing.
     */
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_MetaProducer {
        /**
         * Volatile so that the unsynchronized first check in getInstance sees a fully published
         * instance (double-checked locking).
         */
        private volatile com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter instance;

        public DriverScreenScope __scope__;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override public Class<? extends com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter> getEntityClass() {
            return com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter.class;
        }

        /**
         * Whichever getInstance overload runs first fixes the instance, and later calls return it
         * unchanged, so a presenter first made here keeps a null jobId.
         */
        @Override public com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter(__scope__);
                    }
                }
            }
            return instance;
        }

        /**
         * The jobId argument is used only if no instance exists yet; for example, calls with job A
         * and then job B both return the presenter for job A.
         */
        @Override public com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter getInstance(java.util.UUID jobId) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter(__scope__, jobId);
                    }
                }
            }
            return instance;
        }

        @Override public boolean isImplemented() {
            return true;
        }

    }
}
