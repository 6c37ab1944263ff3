/*
 * Wires dependencies into a StatusChangedAction and builds new instances of it for the driver
 * scope. applyLogger names the logger "StatusChangedAction". inject fills dbManager from a
 * ChinaAppScope. From a DriverAppScope it fills availability and a factory that makes
 * StartPickupStopAndWaitTimerAction objects on request. The nested MetaProducerImpl only
 * constructs new StatusChangedAction objects; the field filling is done separately by inject and
 * applyLogger.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings({"UnusedDeclaration", "unchecked"})
public class StatusChangedAction_Metacode implements Metacode<StatusChangedAction>,
    LogMetacode<StatusChangedAction>, InjectMetacode<StatusChangedAction> {

    @Override
    public Class<StatusChangedAction> getMasterClass() {
        return StatusChangedAction.class;
    }

    @Override
    public void applyLogger(StatusChangedAction master, NamedLoggerProvider<?> loggerProvider) {
        master.logger = (Logger) loggerProvider.get("StatusChangedAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final StatusChangedAction master) {
        // Each block checks the scope type before casting, so a scope that is not a ChinaAppScope
        // leaves dbManager as it was instead of failing on the cast.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        // A scope can match both checks, in which case all three fields are set; matching neither
        // sets nothing.
        if (scope.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl<?> driverScope = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.availability = driverScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // The anonymous factory keeps a reference to driverScope, so timer actions are created
            // on demand through the scope's producer each time a method is called, not once here
            // at injection.
            master.factory = new StatusChangedAction.MetaFactory() {
                @Override
                public StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId) {
                    return driverScope.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer().getInstance(jobId);
                }

    			@Override
    			public StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId, Date reportedTime) {
    				return driverScope.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer().getInstance(jobId, reportedTime);
    			}

            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    @SuppressWarnings("UnusedDeclaration")
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer {

        /**
         * Stored from the constructor but not read by getInstance, which builds the action without
         * consulting the scope.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends StatusChangedAction> getEntityClass() {
            return StatusChangedAction.class;
        }

        @Override
        public StatusChangedAction getInstance() {
            return new StatusChangedAction();
        }

        /**
         * Returning true reports that this producer does create instances, which getInstance does
         * with a plain constructor call.
         */
        @Override
        public boolean isImplemented() {
            return true;
        }

    }

}
