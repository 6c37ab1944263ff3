/*
 * Finds the newest passenger-on-board entry of a job that was not reached straight from a
 * stop-and-wait entry. It loads the job's whole history oldest first, then walks it backwards so
 * the first match is the latest one; null means no entry qualifies, an empty history included.
 */
package com.telsaria.taxi.mobile.driver.actions.job.execution;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class GetLastActualPobExecutionAction extends Action<ExecutionHistory> {

    protected DbManager dbManager;

    protected UUID jobId;

    public GetLastActualPobExecutionAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    @Nullable
    protected ExecutionHistory execute() {
        Preconditions.checkNotNull(jobId);

        try {
            QueryBuilder<ExecutionHistory, UUID> queryBuilder = dbManager.getDao(ExecutionHistory.class).queryBuilder();
            // Ascending order makes index i-1 the entry just before i in time, which the status
            // check below relies on.
            queryBuilder.orderBy("DATE_COLUMN", true);
            queryBuilder.where().eq("JOB_ID", jobId);
            List<ExecutionHistory> resultList = queryBuilder.query();
            // latest "passenger on board" entry that does not directly follow a "stop and wait"
            for (int i = resultList.size() - 1; i >= 0; i--) {
                ExecutionHistory cur = resultList.get(i);
                // Example, oldest to newest: [X, PASSENGER_ON_BOARD, STOP_AND_WAIT,
                // PASSENGER_ON_BOARD]; index 3 is skipped and index 1 is returned. An entry at
                // index 0 has no predecessor and qualifies on its status alone.
                if (cur.status == JobStatus.PASSENGER_ON_BOARD &&
                        (i == 0 || resultList.get(i - 1).status != JobStatus.STOP_AND_WAIT))
                    return cur;
            }

            return null;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
