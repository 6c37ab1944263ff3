/*
 * Gives Jeta the metacode for PewinCommitNewStopAction, which names the master class and supplies
 * a producer that builds the action from a job id and a Stop.
 */
package com.telsaria.taxi.mobile.driver.pewin.actions.job.stop;

import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;

public class PewinCommitNewStopAction_Metacode implements Metacode<PewinCommitNewStopAction> {
    @Override
    public Class<PewinCommitNewStopAction> getMasterClass() {
        return PewinCommitNewStopAction.class;
    }

    /**
     * Fills the producer interface that ExtAppScope_Metacode declares for this action, and keeps
     * the given scope in a public field.
     */
    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer {
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends PewinCommitNewStopAction> getEntityClass() {
            return PewinCommitNewStopAction.class;
        }

        @Override
        public PewinCommitNewStopAction getInstance(UUID jobId, Stop stop) {
            return new PewinCommitNewStopAction(jobId, stop);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
