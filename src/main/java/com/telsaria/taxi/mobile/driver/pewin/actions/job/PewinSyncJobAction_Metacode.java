/*
 * Gives Jeta the metacode for PewinSyncJobAction, which names the master class and supplies a
 * producer that builds the action. The producer's three getInstance overloads match the action's
 * three constructors one for one.
 */
package com.telsaria.taxi.mobile.driver.pewin.actions.job;

import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;

public class PewinSyncJobAction_Metacode implements Metacode<PewinSyncJobAction> {
    @Override
    public Class<PewinSyncJobAction> getMasterClass() {
        return PewinSyncJobAction.class;
    }

    /**
     * Fills the producer interface that ExtAppScope_Metacode declares for this action, and keeps
     * the scope it was built with in a public field.
     */
    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer {
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends PewinSyncJobAction> getEntityClass() {
            return PewinSyncJobAction.class;
        }

        @Override
        public PewinSyncJobAction getInstance(UUID jobId, boolean commit) {
            return new PewinSyncJobAction(jobId, commit);
        }

        @Override
        public PewinSyncJobAction getInstance(UUID jobId, boolean commit, boolean recalculate, boolean persistResult) {
            return new PewinSyncJobAction(jobId, commit, recalculate, persistResult);
        }

        @Override
        public PewinSyncJobAction getInstance(UUID jobId, Account account, Service service, boolean commit, boolean recalculate, boolean persistResult) {
            return new PewinSyncJobAction(jobId, account, service, commit, recalculate, persistResult);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
