/*
 * Sets the instruction recorder of an OnBreakAction from a Jeta MetaScope, and only when that
 * scope is assignable to DriverAppScope; any other scope leaves the field as it was.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class OnBreakAction_Metacode implements Metacode<OnBreakAction>, InjectMetacode<OnBreakAction> {
    @Override
    public Class<OnBreakAction> getMasterClass() {
        return OnBreakAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, OnBreakAction master) {
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl ms = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.performInstructionAction = ms.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * OnBreakAction has no static injected fields, so this does nothing.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
