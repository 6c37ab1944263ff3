/*
 * Inserts a new execution-history row that records a job reaching a status at the current time.
 * Each run obtains a fresh entity from the provider, gives it an id, date, job reference and
 * status, then creates it through the DAO and returns it. `jobId` and `status` must be non-null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class SaveExecutionHistoryAction extends Action<ExecutionHistory> {
    protected DbManager dbManager;

    protected Provider<ExecutionHistory> executionHistoryProvider;

    protected TimeProvider timeProvider;

    protected UUID jobId;
    protected JobStatus status;

    public SaveExecutionHistoryAction(UUID jobId, JobStatus status) {
        this.jobId = jobId;
        this.status = status;
    }

    @Override
    protected ExecutionHistory execute() {
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(status);
        try {
            // The provider is asked once per execution, so repeated runs each insert their own
            // row.
            ExecutionHistory executionHistory = executionHistoryProvider.get();
            // The id is generated before `create`, and the returned entity keeps that same id.
            executionHistory.genarateId();
            executionHistory.date = timeProvider.getDate();
            // The job is a reference object with only its id set, enough for the foreign key, so
            // the job row is not loaded.
            executionHistory.job = (Job) new Job().withId(this.jobId);
            executionHistory.status = status;
            dbManager.getDao(ExecutionHistory.class).create(executionHistory);
            return executionHistory;
        } catch (SQLException e) {
            // Insert failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
