/*
 * Prepares RestorePickupStopAndWaitStateAction by setting its logger and, inside a DriverAppScope,
 * a MetaFactory for StartPickupStopAndWaitTimerAction. The factory captures the scope. Each later
 * call asks that scope's producer for a timer action, passing the job id and start date through
 * unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RestorePickupStopAndWaitStateAction_Metacode implements Metacode<RestorePickupStopAndWaitStateAction>,
        LogMetacode<RestorePickupStopAndWaitStateAction>, InjectMetacode<RestorePickupStopAndWaitStateAction> {
    @Override
    public Class<RestorePickupStopAndWaitStateAction> getMasterClass() {
        return RestorePickupStopAndWaitStateAction.class;
    }

    @Override
    public void applyLogger(RestorePickupStopAndWaitStateAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("RestorePickupStopAndWaitStateAction");
    }

    @Override
    public void inject(MetaScope<?> scope, final RestorePickupStopAndWaitStateAction master) {
        // Outside a DriverAppScope, factory stays unset, and execute on the action would then fail
        // at its first factory call.
        if (scope.isAssignable(DriverAppScope.class)) {
            // Declared final so the anonymous factory below can capture it.
            final DriverAppScope_Metacode.MetaScopeImpl s =
                    (DriverAppScope_Metacode.MetaScopeImpl) scope;

            master.factory =
                    new RestorePickupStopAndWaitStateAction.MetaFactory() {
                @Override
                public StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId, Date dateTimerStarted) {
                    return s.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer().getInstance(jobId, dateTimerStarted);
                }
            };
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
