/*
 * Fills the one dependency of DropIn10Action, performInstructionAction, and only when the given
 * scope is assignable to DriverAppScope; for any other scope the field is left untouched.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DropIn10Action_Metacode implements Metacode<DropIn10Action>, InjectMetacode<DropIn10Action> {
    @Override public Class<DropIn10Action> getMasterClass() { return DropIn10Action.class; }

    @Override public void inject(final MetaScope<?> s, final DropIn10Action master) {
        // The cast is safe only because isAssignable has just confirmed the scope type.
        if (s.isAssignable(DriverAppScope.class)) master.performInstructionAction = ((DriverAppScope_Metacode.MetaScopeImpl)s).com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
    }

    /**
     * The master has no static fields to fill.
     */
    @Override public void injectStatic(final MetaScope<?> s) {}
}
