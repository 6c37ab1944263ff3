/*
 * Copies a location's coordinates into the drop-off latitude and longitude columns of one Job row.
 * It uses the DbManager that DriverDbAction passes to execute, not an injected field.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import android.location.Location;

import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Updates drop off latitude and longitude of the job from the given location
 */
public class UpdateJobDropOffLocation extends DriverDbAction<Void> {


    protected UUID jobId;
    protected Location location;

    public UpdateJobDropOffLocation(UUID jobId, Location location) {
        this.jobId = jobId;
        this.location = location;
    }

    @Override
    protected Void execute(DriverDbManager dbManager) {
        // A null location is a no-op that returns null without touching the database.
        if (location == null) return null;
        try {
            UpdateBuilder<Job, UUID> ub = dbManager.getDao(Job.class).updateBuilder();
            // Setting the where clause before the column values is fine, because the builder
            // combines them into a single UPDATE when update() runs.
            ub.where().idEq(jobId);
            ub.updateColumnValue("DROP_OFF_LATITUDE", location.getLatitude());
            ub.updateColumnValue("DROP_OFF_LONGITUDE", location.getLongitude());
            ub.update();
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
        return null;
    }
}
