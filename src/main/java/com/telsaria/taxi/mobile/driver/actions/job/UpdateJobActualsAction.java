/*
 * Writes a job's actual journey time and actual distance to its row in the Job table with one
 * UPDATE statement. The injected dbManager must be set before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateJobActualsAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    protected UUID jobId;
    protected Integer actualJourneyTime;
    protected Double actualDistance;

    public UpdateJobActualsAction(UUID jobId, Integer actualJourneyTime, Double actualDistance) {
        this.jobId = jobId;
        this.actualJourneyTime = actualJourneyTime;
        this.actualDistance = actualDistance;
    }

    @Override
    protected Void execute() {
        // A null jobId fails here with a NullPointerException before any database call.
        Preconditions.checkNotNull(jobId);
        try {
            UpdateBuilder<Job, UUID> ub = dbManager.getDao(Job.class).updateBuilder();
            // Both values are written as passed, so a null argument is passed to the column as
            // null.
            ub.updateColumnValue("ACTUAL_JOURNEY_TIME", actualJourneyTime);
            ub.updateColumnValue("ACTUAL_DISTANCE", actualDistance);
            // If no row has this id, the update changes nothing and no error is raised.
            ub.where().idEq(jobId);
            ub.update();
        } catch (SQLException e) {
            // SQLException is rethrown unchecked, so callers of execute see a RuntimeException.
            throw new RuntimeException(e);
        }
        return null;
    }
}
