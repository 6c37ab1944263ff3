/*
 * Wires a PassengerOnBoardAction through Jeta: applyLogger sets its logger from a named provider,
 * and inject fills its fields from a MetaScope. The time provider and database manager come from
 * ChinaAppScope and the instruction recorder from DriverAppScope, each only when the scope is
 * assignable to that type. A scope of neither type fills nothing.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PassengerOnBoardAction_Metacode implements Metacode<PassengerOnBoardAction>, LogMetacode<PassengerOnBoardAction>, InjectMetacode<PassengerOnBoardAction> {
    @Override
    public Class<PassengerOnBoardAction> getMasterClass() {
        return PassengerOnBoardAction.class;
    }

    @Override
    public void applyLogger(PassengerOnBoardAction master, NamedLoggerProvider<?> loggerProvider) {
        // The name matches the @Log value on the field; the cast expects the provider to return
        // this app's Logger type.
        master.logger = (Logger) loggerProvider.get("PassengerOnBoardAction");
    }

    @Override
    public void inject(MetaScope<?> metaScope, PassengerOnBoardAction master) {
        // The two checks are separate, so a scope assignable to both types sets all three fields.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl ms = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            master.timeProvider = ms.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = ms.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl ms = (DriverAppScope_Metacode.MetaScopeImpl) metaScope;
            master.performInstructionAction = ms.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * PassengerOnBoardAction has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
