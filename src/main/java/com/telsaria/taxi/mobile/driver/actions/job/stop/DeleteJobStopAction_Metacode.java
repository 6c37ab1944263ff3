/*
 * Injects DeleteJobStopAction's dependencies from a Jeta meta scope. dbManager is taken from a
 * ChinaAppScope producer and fsm from a DriverAppScope producer. The two checks are independent,
 * so a scope that matches only one of them leaves the other field as it was.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeleteJobStopAction_Metacode implements Metacode<DeleteJobStopAction>, InjectMetacode<DeleteJobStopAction> {
    @Override
    public Class<DeleteJobStopAction> getMasterClass() {
        return DeleteJobStopAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, DeleteJobStopAction deleteJobStopAction) {
        // The cast to the scope implementation is safe only because isAssignable confirmed the
        // scope type first.
        if (metaScope.isAssignable(ChinaAppScope.class))
            deleteJobStopAction.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        if (metaScope.isAssignable(DriverAppScope.class))
            deleteJobStopAction.fsm = ((DriverAppScope_Metacode.MetaScopeImpl)metaScope).com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
    }

    /**
     * There are no static fields to inject, so this stays empty.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
