/*
 * Injects DriverCirclingAction's availability, performInstructionAction and a timer factory for
 * each job from a DriverAppScope. The factory asks the scope's producer for a fresh
 * StartPickupStopAndWaitTimerAction on every call, passing the job id through.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class DriverCirclingAction_Metacode implements Metacode<DriverCirclingAction>, InjectMetacode<DriverCirclingAction> {

    public java.lang.Class<DriverCirclingAction> getMasterClass() {
        return DriverCirclingAction.class;
    }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverCirclingAction master) {
        // Any other scope leaves all three fields unset, and execute uses each of them.
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // The captured scope s is read later, when execute calls the factory, not during
            // injection.
            master.factory = new DriverCirclingAction.MetaFactory() {
                public com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(final java.util.UUID jobId) {
                    return s.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer().getInstance(jobId);
                }
            };
            master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Nothing static is injected.
     */
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }
}
