/*
 * Connects StartPickupStopAndWaitTimerAction to the injection framework. inject() works in two
 * independent steps. A ChinaAppScope supplies the database manager and time provider, and a
 * DriverAppScope supplies the factory that produces the nested timestamp action. A scope may pass
 * either check, both or neither, and any field whose check fails is left unchanged. The nested
 * producer builds actions through either constructor without injecting them.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class StartPickupStopAndWaitTimerAction_Metacode implements Metacode<StartPickupStopAndWaitTimerAction>, InjectMetacode<StartPickupStopAndWaitTimerAction> {

    public StartPickupStopAndWaitTimerAction_Metacode() {
    }

    @Override
    public Class<StartPickupStopAndWaitTimerAction> getMasterClass() {
        return StartPickupStopAndWaitTimerAction.class;
    }

    @Override
    public void inject(MetaScope<?> ms, final StartPickupStopAndWaitTimerAction instance) {
        if (ms.isAssignable(ChinaAppScope.class)) {
            // The cast relies on a scope assignable to ChinaAppScope being backed by this
            // MetaScopeImpl class.
            ChinaAppScope_Metacode.MetaScopeImpl  scp = (ChinaAppScope_Metacode.MetaScopeImpl) ms;
            instance.dbManager = scp.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
            instance.timeProvider = scp.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }

        if (ms.isAssignable(DriverAppScope.class)) {
            // The variable is final so that the anonymous factory below can capture the driver
            // scope and reach its producer on later calls.
            final DriverAppScope_Metacode.MetaScopeImpl scp = (DriverAppScope_Metacode.MetaScopeImpl) ms;
            // Each factory call creates a new GetStopAndWaitTsAction from the captured scope's
            // producer and passes the job id, stop id and date through unchanged.
            instance.factory = new StartPickupStopAndWaitTimerAction.MetaFactory() {
                @Override
                public GetStopAndWaitTsAction getGetStopAndWaitTsAction(UUID jobId, UUID stopId, Date eventDate) {
                    return scp.com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer().getInstance(jobId, stopId, eventDate);
                }
            };
        }

    }

    /**
     * The action has no static injected fields, so this is empty.
     */
    @Override
    public void injectStatic(MetaScope<?> instance) {

    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer {

        /**
         * The scope is kept for the producer's lifetime, but the getInstance methods do not read
         * it.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public StartPickupStopAndWaitTimerAction getInstance(UUID jobId) {
            return new StartPickupStopAndWaitTimerAction(jobId);
        }

        @Override
        public StartPickupStopAndWaitTimerAction getInstance(UUID jobId, Date eventDate) {
            return new StartPickupStopAndWaitTimerAction(jobId, eventDate);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends StartPickupStopAndWaitTimerAction> getEntityClass() {
            return StartPickupStopAndWaitTimerAction.class;
        }
    }
}
