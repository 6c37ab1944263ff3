package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.sql.SQLException;
import java.util.UUID;

/**
 * The stored status of one job, read from its STATUS column alone. Null when no job with this id
 * is stored.
 */
public class GetJobStatusAction extends Action<JobStatus> {
    protected DbManager dbManager;

    protected UUID jobId;

    public GetJobStatusAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected JobStatus execute() {
        Preconditions.checkNotNull(jobId);

        try {
            Job job = dbManager.getDao(Job.class).queryBuilder()
                    .selectColumns(Job.STATUS_COLUMN)
                    .where().idEq(jobId)
                    .queryForFirst();
            return job == null ? null : job.status;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
