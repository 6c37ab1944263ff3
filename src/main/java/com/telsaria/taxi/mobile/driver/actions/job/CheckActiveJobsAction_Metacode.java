/*
 * Injection hooks for CheckActiveJobsAction, plus a producer that lets DriverAppScope hand out new
 * instances of it. inject sets dbManager from ChinaAppScope and the instruction manager from
 * DriverAppScope, and each is set only when the scope is assignable to that type. A scope that
 * matches neither leaves both fields as they were.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CheckActiveJobsAction_Metacode implements Metacode<CheckActiveJobsAction>, InjectMetacode<CheckActiveJobsAction> {
    public Class<CheckActiveJobsAction> getMasterClass() {
            return CheckActiveJobsAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final CheckActiveJobsAction master) {

        // The two checks are independent, so a scope assignable to both types fills both fields.
        if (scope.isAssignable(ChinaAppScope.class)) {

            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {

            master.fms = ((DriverAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Implements DriverAppScope's producer interface for this action; each getInstance call
     * returns a new object built with the default constructor, with no fields set and driverId
     * still unset.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends CheckActiveJobsAction> getEntityClass() {
            return CheckActiveJobsAction.class;
        }

        @Override
        public CheckActiveJobsAction getInstance() {
            return new CheckActiveJobsAction();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
