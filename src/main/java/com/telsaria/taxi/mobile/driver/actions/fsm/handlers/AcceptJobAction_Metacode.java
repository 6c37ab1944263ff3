/*
 * Fills AcceptJobAction's two dependencies from a Jeta MetaScope. Each field is set only when the
 * scope is assignable to the scope type that produces it. Otherwise the field keeps its previous
 * value.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class AcceptJobAction_Metacode
        implements Metacode <AcceptJobAction>, InjectMetacode <AcceptJobAction> {

    @Override
    public Class <AcceptJobAction> getMasterClass () {

        return AcceptJobAction.class;
    }

    @Override
    public void inject (final MetaScope<?> scope, final AcceptJobAction master) {

        // DbManager comes from ChinaAppScope, through that scope's generated producer.
        if (scope.isAssignable(ChinaAppScope.class)) {

            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance ();
        }
        // performInstructionAction comes from DriverAppScope. execute dereferences it once the job
        // check passes, so a scope that is not a DriverAppScope leaves that path throwing
        // NullPointerException.
        if (scope.isAssignable(DriverAppScope.class)) {

            master.performInstructionAction = ((DriverAppScope_Metacode.MetaScopeImpl) scope)
                .com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer()
                .getInstance ();
        }
    }

    /**
     * Left empty: the handler has no static fields to inject.
     */
    @Override
    public void injectStatic (final MetaScope<?> scope) {

    }
}
