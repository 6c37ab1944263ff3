/*
 * Sets a job's SEEN column to the given value and then records a SEEN execution-history entry for
 * the job. A `SQLException` is rethrown unchecked.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class SetJobSeenStatus extends DriverDbAction<Void> {
    private final UUID jobId;
    private final boolean value;

    public SetJobSeenStatus(UUID jobId, boolean value) {
        this.jobId = jobId;
        this.value = value;
    }

    @Override
    protected Void execute(DriverDbManager dbManager) {
        try {
            UpdateBuilder updateBuilder = dbManager.getDao(Job.class).updateBuilder();
            updateBuilder.updateColumnValue("SEEN", value);
            updateBuilder.where().idEq(jobId);
            // The affected-row count is ignored, so an unknown id updates nothing.
            updateBuilder.update();

            // The SEEN history row is written after the update whatever `value` is, so passing
            // false still records SEEN.
            executeAction(new SaveExecutionHistoryAction(this.jobId, JobStatus.SEEN));
            return null;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
