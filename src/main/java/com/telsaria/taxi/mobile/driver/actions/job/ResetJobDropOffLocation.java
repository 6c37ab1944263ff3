/*
 * Clears a job's drop-off coordinates by setting DROP_OFF_LATITUDE and DROP_OFF_LONGITUDE to null
 * in a single UPDATE on the job row chosen by id.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class ResetJobDropOffLocation extends DriverDbAction<Void> {
    protected UUID jobId;

    public ResetJobDropOffLocation(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Void execute(DriverDbManager dbManager) {
        try {
            UpdateBuilder updateBuilder = dbManager.getDao(Job.class).updateBuilder();
            updateBuilder.where().idEq(this.jobId);
            updateBuilder.updateColumnValue("DROP_OFF_LATITUDE", null);
            updateBuilder.updateColumnValue("DROP_OFF_LONGITUDE", null);
            // The affected-row count is ignored, so an unknown job id changes nothing and raises
            // no error.
            updateBuilder.update();
            return null;
        } catch (SQLException e) {
            // `SQLException` is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
