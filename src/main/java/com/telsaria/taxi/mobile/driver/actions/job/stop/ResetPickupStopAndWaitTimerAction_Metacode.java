/*
 * Supplies a ResetPickupStopAndWaitTimerAction with its dependencies. It reports the action class
 * it serves, hands the action a logger named after it, and fills timeProvider and dbManager from a
 * ChinaAppScope. The logger and injection steps are separate calls.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ResetPickupStopAndWaitTimerAction_Metacode implements Metacode<ResetPickupStopAndWaitTimerAction>,
        LogMetacode<ResetPickupStopAndWaitTimerAction>, InjectMetacode<ResetPickupStopAndWaitTimerAction> {
    @Override
    public Class<ResetPickupStopAndWaitTimerAction> getMasterClass() {
        return ResetPickupStopAndWaitTimerAction.class;
    }

    @Override
    public void applyLogger(ResetPickupStopAndWaitTimerAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("ResetPickupStopAndWaitTimerAction");
    }

    @Override
    public void inject(MetaScope<?> scope, final ResetPickupStopAndWaitTimerAction master) {
        // The fields are set only when the scope can be treated as ChinaAppScope, and the cast
        // below relies on this check passing. For any other scope both fields are left untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl s =
                    (ChinaAppScope_Metacode.MetaScopeImpl) scope;

            master.timeProvider =
                    s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();

            master.dbManager =
                    s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
