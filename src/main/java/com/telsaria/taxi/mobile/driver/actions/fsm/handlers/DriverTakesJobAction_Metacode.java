/*
 * Fills DriverTakesJobAction's dependencies from the scope it is given: dbManager when it is a
 * ChinaAppScope and performInstructionAction when it is a DriverAppScope. Each field is set only
 * when its own scope check passes, so a scope of one kind leaves the other field untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverTakesJobAction_Metacode implements Metacode<DriverTakesJobAction>, InjectMetacode<DriverTakesJobAction> {
    @Override public Class<DriverTakesJobAction> getMasterClass() { return DriverTakesJobAction.class; }

    @Override public void inject(final MetaScope<?> s, final DriverTakesJobAction master) {
        // The cast is safe only because isAssignable has just confirmed the scope type.
        if (s.isAssignable(ChinaAppScope.class)) master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)s).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        if (s.isAssignable(DriverAppScope.class)) master.performInstructionAction = ((DriverAppScope_Metacode.MetaScopeImpl)s).com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
    }

    /**
     * The master has no static fields to fill.
     */
    @Override public void injectStatic(final MetaScope<?> s) {}
}
