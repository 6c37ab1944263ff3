/*
 * Jeta support code for SyncJobAction that fills the action's fields and builds new instances.
 * applyLogger sets the logger field to the logger the provider returns for the name
 * "SyncJobAction". inject then fills dbManager from the ChinaAppScope producer and availability
 * from the DriverAppScope producer, each only if the scope passes the matching isAssignable check.
 * injectStatic does nothing. MetaProducerImpl is the DriverAppScope producer: each getInstance
 * overload calls the SyncJobAction constructor with the same arguments and returns a new action.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SyncJobAction_Metacode implements Metacode<SyncJobAction>,
        LogMetacode<SyncJobAction>,
        InjectMetacode<SyncJobAction> {

    public SyncJobAction_Metacode() {}

    @Override
    public Class<SyncJobAction> getMasterClass() {
        return SyncJobAction.class;
    }

    @Override
    public void applyLogger(SyncJobAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("SyncJobAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final SyncJobAction master) {
        // The two scope checks are independent: a scope assignable to both types fills both
        // fields, and a scope assignable to neither leaves both fields as they were. The cast to
        // MetaScopeImpl depends on the isAssignable check that comes before it.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Constructs SyncJobAction objects for DriverAppScope. It keeps the scope it was created with,
     * but none of the getInstance overloads read it. Each call creates a fresh action and never
     * reuses or caches one.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SyncJobAction> getEntityClass() {
            return SyncJobAction.class;
        }

        @Override
        public SyncJobAction getInstance(UUID jobId, boolean commit) {
            return new SyncJobAction(jobId, commit) ;
        }

        @Override
        public SyncJobAction getInstance(UUID jobId, boolean commit, boolean recalculate, boolean persistResult) {
            return new SyncJobAction(jobId, commit, recalculate, persistResult) ;
        }

        @Override
        public SyncJobAction getInstance(UUID jobId, Account account, Service service, boolean commit, boolean recalculate, boolean persistResult) {
            return new SyncJobAction(jobId, account, service, commit, recalculate, persistResult) ;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

    }
}
