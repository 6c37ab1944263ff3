/*
 * Returns the newest execution history entry of a job, optionally only among entries with a given
 * status. The query sorts by DATE_COLUMN descending, keeps one row and filters on JOB_ID, adding a
 * STATUS condition when one is set.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.UUID;

import javax.annotation.Nullable;

public class GetLastExecutionAction extends Action<ExecutionHistory> {

    protected DbManager dbManager;

    protected UUID jobId;
    /**
     * Null, as left by the one-argument constructor, means entries of any status can match.
     */
    @Nullable
    protected JobStatus status;

    public GetLastExecutionAction(UUID jobId) {
        this.jobId = jobId;
    }

    public GetLastExecutionAction(UUID jobId, @Nullable JobStatus status) {
        this.jobId = jobId;
        this.status = status;
    }

    @Override
    @Nullable
    protected ExecutionHistory execute() {
        Preconditions.checkNotNull(jobId);

        try {
            QueryBuilder<ExecutionHistory, UUID> queryBuilder = dbManager.getDao(ExecutionHistory.class).queryBuilder();
            // Descending order with limit 1 means the single fetched row is the latest one.
            queryBuilder.orderBy("DATE_COLUMN", false).limit((long) 1);
            Where<ExecutionHistory, UUID> where = queryBuilder.where();
            where.eq("JOB_ID", jobId);
            if (status != null)
                where.and().eq("STATUS", status);
            // queryForFirst gives null when no row matches, for example a job with no entries or
            // none in the requested status.
            return queryBuilder.queryForFirst();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
