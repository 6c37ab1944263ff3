/*
 * Wires DriverAtPickupAction's dependencies for Jeta and provides a producer of the action bound
 * to DriverAppScope. inject fills availability and performInstructionAction. It also sets a
 * MetaFactory whose method asks the scope's StartPickupStopAndWaitTimerAction producer for an
 * instance each time it is called, passing the job id through. MetaProducerImpl.getInstance
 * returns a new DriverAtPickupAction without injecting it.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;

public class DriverAtPickupAction_Metacode implements Metacode<DriverAtPickupAction>, InjectMetacode<DriverAtPickupAction> {

    public java.lang.Class<DriverAtPickupAction> getMasterClass() {
        return DriverAtPickupAction.class;
    }

    public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DriverAtPickupAction master) {
        // Only a DriverAppScope fills these fields. Any other scope leaves all three unset, and
        // execute dereferences every one of them.
        if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl) scope;
            // The anonymous factory captures the scope s, so each timer action is built when
            // execute asks for it, not at injection time.
            master.factory = new DriverAtPickupAction.MetaFactory() {
                public com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(final java.util.UUID jobId) {
                    return s.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer().getInstance(jobId);
                }
            };
            master.performInstructionAction = s.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer().getInstance();
            master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
    }

    /**
     * Provider of {@link DriverAtPickupAction} instances bound to {@link com.telsaria.taxi.mobile.driver.meta.DriverAppScope}
     */
    public static class MetaProducerImpl implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer {

        /**
         * The scope this producer was created with; getInstance does not read it.
         */
        public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

        public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope master) {
            __scope__ = master;
        }

        public java.lang.Class<? extends DriverAtPickupAction> getEntityClass() {
            return DriverAtPickupAction.class;
        }

        /**
         * Each call makes a fresh instance whose injected fields are still unset.
         */
        public DriverAtPickupAction getInstance() {
            return new DriverAtPickupAction();
        }

        /**
         * Returns true, telling Jeta this producer supplies real instances.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
