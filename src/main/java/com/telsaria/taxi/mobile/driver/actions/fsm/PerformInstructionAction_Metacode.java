/*
 * Jeta metacode for PerformInstructionAction that names its logger, injects its collaborators and
 * produces one shared instance per producer. An application scope supplies timeProvider, bus and
 * dbManager, and a driver scope supplies metaFactory. A scope of neither kind leaves these fields
 * as they were.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PerformInstructionAction_Metacode implements
    Metacode<PerformInstructionAction>,
    LogMetacode<PerformInstructionAction>,
    InjectMetacode<PerformInstructionAction> {
    @Override
    public Class<PerformInstructionAction> getMasterClass() {
        return PerformInstructionAction.class;
    }

    @Override
    public void applyLogger(final PerformInstructionAction master, final NamedLoggerProvider<?> __loggerProvider__) {
        // The logger is looked up by the class's simple name and cast to the app's Logger.
        master.logger = (Logger) __loggerProvider__.get("PerformInstructionAction");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final PerformInstructionAction master) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl)__scope__;
            master.timeProvider = s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
            master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        // A scope may pass both checks, in which case all four fields are set.
        if (__scope__.isAssignable(DriverAppScope.class)) {
            final DriverAppScope_Metacode.MetaScopeImpl driverScope = (DriverAppScope_Metacode.MetaScopeImpl)__scope__;
            // The factory keeps the driver scope and forwards each call, with its four arguments,
            // to that scope's SyncJobAction producer.
            master.metaFactory = new PerformInstructionAction.MetaFactory() {
              @Override
              public SyncJobAction getSyncJobAction(final UUID jobId, final boolean persist, final boolean recalculate, final boolean calcEstTime) {
                return driverScope.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer().getInstance(jobId, persist, recalculate, calcEstTime);
              }
            };
        }
    }

    /**
     * The action has no static state to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    /**
     * A driver-scope producer that hands out a single PerformInstructionAction, so every caller
     * shares one instruction queue and one callback map.
     */
    public static class MetaProducerImpl implements
        DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer {
        /**
         * volatile, so that a thread which sees a non-null value outside the lock also sees the
         * fully constructed object.
         */
        private volatile PerformInstructionAction instance;
        public DriverAppScope __scope__;

        public MetaProducerImpl(final DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PerformInstructionAction> getEntityClass() {
            return PerformInstructionAction.class;
        }

        @Override
        public PerformInstructionAction getInstance() {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check keeps two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new PerformInstructionAction();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
