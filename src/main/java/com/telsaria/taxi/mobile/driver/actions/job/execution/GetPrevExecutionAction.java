/*
 * Returns the execution history entry just before the newest one for a job. It fetches at most the
 * two latest rows by DATE_COLUMN and picks the older of the two.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class GetPrevExecutionAction extends Action<ExecutionHistory> {

    protected DbManager dbManager;

    protected UUID jobId;

    public GetPrevExecutionAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    @Nullable
    protected ExecutionHistory execute() {
        Preconditions.checkNotNull(jobId);

        try {
            QueryBuilder<ExecutionHistory, UUID> queryBuilder = dbManager.getDao(ExecutionHistory.class).queryBuilder();
            // Limit 2 keeps the read to two rows whatever the size of the history.
            queryBuilder.orderBy("DATE_COLUMN", false).limit((long) 2);
            queryBuilder.where().eq("JOB_ID", jobId);
            List<ExecutionHistory> history = queryBuilder.query();
            // With zero or one stored entry there is no previous one, so null is returned; with
            // two, index 1 is the second newest.
            return history.size() == 2 ? history.get(1) : null;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
