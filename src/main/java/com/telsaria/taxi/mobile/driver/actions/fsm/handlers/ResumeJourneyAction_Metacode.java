/*
 * Wires a ResumeJourneyAction through Jeta: applyLogger sets its logger from a named provider, and
 * inject fills its fields from a MetaScope. The time provider and database manager are taken from
 * ChinaAppScope and the instruction recorder from DriverAppScope, each only when the scope is
 * assignable to that scope type.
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

public class ResumeJourneyAction_Metacode implements Metacode<ResumeJourneyAction>, LogMetacode<ResumeJourneyAction>, InjectMetacode<ResumeJourneyAction> {
    @Override
    public Class<ResumeJourneyAction> getMasterClass() {
        return ResumeJourneyAction.class;
    }

    @Override
    public void applyLogger(ResumeJourneyAction master, NamedLoggerProvider<?> loggerProvider) {
        // Uses the same name as the field's @Log annotation. ResumeJourneyAction calls this logger
        // when no stop-and-wait timer exists, so the logger has to be applied before execute.
        master.logger = (Logger) loggerProvider.get("ResumeJourneyAction");
    }

    @Override
    public void inject(MetaScope<?> metaScope, ResumeJourneyAction master) {
        // The checks are independent, so a scope assignable to both types fills all three fields.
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
     * ResumeJourneyAction has no static injected fields to fill.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }
}
