/*
 * Wires DriverStopAndWaitAction: the time provider and database manager come from ChinaAppScope,
 * and availability, performInstructionAction and the action factory come from DriverAppScope. The
 * factory is an anonymous class that calls the scope's producer on every request, so each
 * GetStopAndWaitTsAction is built with the job and stop id of that call. Fields belonging to a
 * scope the given scope is not assignable to are left untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverStopAndWaitAction_Metacode implements Metacode<DriverStopAndWaitAction>, InjectMetacode<DriverStopAndWaitAction> {
    @Override public Class<DriverStopAndWaitAction> getMasterClass() { return DriverStopAndWaitAction.class; }

    @Override public void inject(final MetaScope<?> _scope, final DriverStopAndWaitAction _master) {
        if (_scope.isAssignable(ChinaAppScope.class)) {
            // A raw cast checked by isAssignable just above, viewed with a wildcard type.
            ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl)_scope;
            _master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            _master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (_scope.isAssignable(DriverAppScope.class)) {
            // Declared final so the anonymous factory below can capture it.
            final DriverAppScope_Metacode.MetaScopeImpl s = (DriverAppScope_Metacode.MetaScopeImpl)_scope;
            _master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // The factory keeps a reference to this scope for as long as the master holds it.
            _master.factory = new DriverStopAndWaitAction.MetaFactory() {
                // The producer is asked on each call, so a new pair of ids is passed every time.
                @Override public GetStopAndWaitTsAction getGetStopAndWaitTsAction(UUID jobId, UUID stopId) { return s.com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer().getInstance(jobId, stopId); }
            };
            _master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The master has no static fields to fill.
     */
    @Override public void injectStatic(final MetaScope<?> s) {}
}
