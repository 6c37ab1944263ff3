/*
 * Loads every execution history row stored for one job, newest first, as a list. The action
 * receives its DbManager in dbManager before execute runs, builds an OrmLite query on the
 * ExecutionHistory table and wraps any SQLException in an unchecked exception.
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

public class GetExecutionHistoryAction extends Action<List<ExecutionHistory>> {

    protected DbManager dbManager;

    protected UUID jobId;

    public GetExecutionHistoryAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    @Nullable
    protected List<ExecutionHistory> execute() {
        Preconditions.checkNotNull(jobId);

        try {
            QueryBuilder<ExecutionHistory, UUID> queryBuilder = dbManager.getDao(ExecutionHistory.class).queryBuilder();
            // false sorts descending, so index 0 of the result holds the newest DATE_COLUMN value.
            queryBuilder.orderBy("DATE_COLUMN", false);
            queryBuilder.where().eq("JOB_ID", jobId);
            return queryBuilder.query();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
