/*
 * Fills the two dependency fields of a LeaveRankAction from a Jeta MetaScope. The database manager
 * is taken from ChinaAppScope and the instruction recorder from DriverAppScope, each only when the
 * passed scope is assignable to that scope type. A scope of neither type leaves both fields as
 * they were.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LeaveRankAction_Metacode implements Metacode<LeaveRankAction>, InjectMetacode<LeaveRankAction> {
    @Override
    public Class<LeaveRankAction> getMasterClass() {
        return LeaveRankAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, LeaveRankAction master) {
        // The two checks are independent, so a scope assignable to both types fills both fields;
        // each cast expects the scope to be that type's MetaScopeImpl.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.dbManager = ms.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl ms = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.performInstructionAction = ms.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
