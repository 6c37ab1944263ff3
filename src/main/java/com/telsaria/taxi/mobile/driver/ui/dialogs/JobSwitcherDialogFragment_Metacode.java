/*
 * Connects JobSwitcherDialogFragment to the framework that drives it. It saves and restores the
 * fragment's RetainContext in a Bundle, assigns the static provider, hands out named loggers and
 * injects the bus and stores. Each injection branch checks the scope type on its own. A scope
 * assignable to both scope classes fills all three injected fields, while one assignable only to
 * ChinaAppScope fills just the bus.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobSwitcherDialogFragment_Metacode implements
        Metacode<JobSwitcherDialogFragment>,
        RetainMetacode<JobSwitcherDialogFragment>,
        InjectMetacode<JobSwitcherDialogFragment>,
        LogMetacode<JobSwitcherDialogFragment> {

    public Class<JobSwitcherDialogFragment> getMasterClass() {
        return JobSwitcherDialogFragment.class;
    }

    public void applySaveRetains(JobSwitcherDialogFragment master, Bundle state) {
        // This key ties save to restore; both methods must use the same string or the context is
        // lost on recreation.
        state.putSerializable("JobSwitcherDialogFragment_retainContext", master.retainContext);
    }

    public void applyRestoreRetains(JobSwitcherDialogFragment master, Bundle state) {
        // If the Bundle has no entry under this key, getSerializable returns null and
        // retainContext becomes null.
        master.retainContext = (JobSwitcherDialogFragment.RetainContext) state.getSerializable("JobSwitcherDialogFragment_retainContext");
    }

    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl __scope__ = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The provider asks the scope's producer on every get call rather than keeping one
            // fragment.
            JobSwitcherDialogFragment.provider = new Provider<JobSwitcherDialogFragment>() {
                public JobSwitcherDialogFragment get() {
                    return __scope__.com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    @Override
    public void applyLogger(JobSwitcherDialogFragment master, NamedLoggerProvider<?> loggers) {
        // The dialog logs item clicks through the logger named for the driver activity and keeps a
        // second logger under its own name.
        master.daLogger = (Logger) loggers.get("DriverActivity");
        master.logger = (Logger) loggers.get("JobSwitcherDialogFragment");
    }

    public void inject(MetaScope<?> scope, JobSwitcherDialogFragment dialog) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __scope__ =
                (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            dialog.bus = __scope__.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }

        // Both stores come only from the driver scope; any other scope leaves them unset, while
        // getJobs reads both.
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl<?> __scope__ = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            dialog.jobsProvider = __scope__.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
            dialog.drivers = __scope__.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
        }
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends JobSwitcherDialogFragment> getEntityClass() {
            return JobSwitcherDialogFragment.class;
        }

        public boolean isImplemented() {
            return true;
        }

        /**
         * Builds a new fragment on every call, so no instance is shared between callers.
         */
        public JobSwitcherDialogFragment getInstance() {
            return new JobSwitcherDialogFragment();
        }
    }
}
