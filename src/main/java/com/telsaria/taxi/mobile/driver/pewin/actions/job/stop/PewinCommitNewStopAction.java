/*
 * Extends the action that commits a new stop, so that once the base save has finished, the job's
 * actual distance and actual journey time from the sync result are also written to its database
 * row.
 */
package com.telsaria.taxi.mobile.driver.pewin.actions.job.stop;

import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class PewinCommitNewStopAction extends CommitNewStopAction {
    public PewinCommitNewStopAction(UUID jobId, Stop stop) {
        super(jobId, stop);
    }

    @Override
    protected void persistJobResult(Job job, Job syncResult) throws SQLException {
        // The base save runs before the extra update, so these two column values are the last ones
        // written.
        super.persistJobResult(job, syncResult);

        UpdateBuilder<Job, UUID> updateBuilder = dbManager.getDao(Job.class).updateBuilder();
        updateBuilder.updateColumnValue("ACTUAL_DISTANCE", syncResult.actualDistance);
        updateBuilder.updateColumnValue("ACTUAL_JOURNEY_TIME", syncResult.actualJourneyTime);
        // Only the row whose id equals this action's jobId is updated.
        updateBuilder.where().idEq(jobId);
        updateBuilder.update();
    }
}
