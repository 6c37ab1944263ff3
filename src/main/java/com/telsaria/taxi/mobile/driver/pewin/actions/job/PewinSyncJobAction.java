/*
 * Extends the job sync action so that, after the base class has saved the sync result, the job's
 * actual distance and actual journey time are also written from that result. Three constructors
 * pass their arguments straight to the matching SyncJobAction constructor.
 */
package com.telsaria.taxi.mobile.driver.pewin.actions.job;

import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class PewinSyncJobAction extends SyncJobAction {
    public PewinSyncJobAction(UUID jobId, boolean commit) {
        super(jobId, commit);
    }

    public PewinSyncJobAction(UUID jobId, boolean commit, boolean recalculate, boolean persistResult) {
        super(jobId, commit, recalculate, persistResult);
    }

    public PewinSyncJobAction(UUID jobId, Account jobAccount, Service jobService, boolean commit, boolean recalculate, boolean persistResult) {
        super(jobId, jobAccount, jobService, commit, recalculate, persistResult);
    }

    @Override
    protected void persistJobResult(Job job, Job syncResult) throws SQLException {
        // The base save runs first, so the later update is applied on top of the row state that
        // the base class leaves behind.
        super.persistJobResult(job, syncResult);

        UpdateBuilder<Job, UUID> updateBuilder = dbManager.getDao(Job.class).updateBuilder();
        updateBuilder.updateColumnValue("ACTUAL_DISTANCE", syncResult.actualDistance);
        updateBuilder.updateColumnValue("ACTUAL_JOURNEY_TIME", syncResult.actualJourneyTime);
        // The row is matched by the action's own jobId field, not by the id of either Job
        // argument.
        updateBuilder.where().idEq(jobId);
        updateBuilder.update();
    }
}
