/*
 * Fills BackPobAction's performInstructionAction when the scope is assignable to DriverAppScope.
 * With any other scope the field is left untouched, so execute would throw NullPointerException
 * for a known job.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BackPobAction_Metacode
        implements Metacode <BackPobAction>, InjectMetacode <BackPobAction> {

    @Override
    public Class <BackPobAction> getMasterClass () {

        return BackPobAction.class;
    }

    @Override
    public void inject (final MetaScope<?> scope, final BackPobAction master) {

        // The cast to DriverAppScope_Metacode.MetaScopeImpl relies on this assignability check.
        if (scope.isAssignable(DriverAppScope.class)) {

            master.performInstructionAction = ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer()
                .getInstance ();
        }
    }

    /**
     * Left empty: the handler has no static fields.
     */
    @Override
    public void injectStatic (final MetaScope<?> scope) {

    }
}
