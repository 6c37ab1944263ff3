/*
 * Changes a job's status and records that change. It first checks that the job exists by reading
 * its STATUS column through a nested GetEntityColumnsAction. It then updates the STATUS column of
 * that row and runs SaveExecutionHistoryAction with the job id and the new status.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateJobStatusAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    private UUID jobId;
    private JobStatus status;

    public UpdateJobStatusAction(UUID jobId, JobStatus status) {
        this.jobId = jobId;
        this.status = status;
    }

    @Override
    public Void execute() {
        // Both the job id and the status are required; a null for either throws before any read.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(status);
        try {
            Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, new String[]{"STATUS"}));

            // Nothing to update if the job doesn't exist
            if(job == null) {
                return null;
            }

            UpdateBuilder<Job, UUID> ub = dbManager.getDao(Job.class).updateBuilder();
            ub.updateColumnValue("STATUS", status);
            // The row is matched by the id returned from the read, which names the same job as
            // jobId.
            ub.where().eq("ID", job.id);
            ub.update();

            // The history entry is written only after the status update has run without an
            // exception.
            executeAction(new SaveExecutionHistoryAction(job.id, status));

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
