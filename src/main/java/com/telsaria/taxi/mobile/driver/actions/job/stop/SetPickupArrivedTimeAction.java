/*
 * Records when the driver arrived at a job's pickup stop. execute() looks up one pickup-type stop
 * row for the job and chooses an arrival time: the stored event date if there is one, otherwise
 * the current date from the injected time provider. It writes that time into the stop's
 * arrived-time column with a targeted update. It returns the time it wrote, or null when no time
 * could be obtained. The database manager and time provider are filled in by the companion
 * injector class.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

public class SetPickupArrivedTimeAction extends Action<Date> {
    @Inject
    protected DbManager dbManager;
    @Inject
    protected TimeProvider timeProvider;

    protected UUID jobId;
    protected Date eventDate;

    public SetPickupArrivedTimeAction(UUID jobId) {
        this.jobId = jobId;
        eventDate = timeProvider.getDate();
    }

    public SetPickupArrivedTimeAction(UUID jobId, Date eventDate) {
        this.jobId = jobId;
        this.eventDate = eventDate;
    }

    @Override
    protected Date execute() {
        // The job id is the only filter that identifies whose pickup stop changes, so it is
        // checked first.
        Preconditions.checkNotNull(jobId);
        try {

            QueryBuilder<Stop, ?> queryBuilder = dbManager.getDao(Stop.class).queryBuilder();
            // Only the ID column is loaded, because the stop is needed just to target the later
            // update by primary key.
            queryBuilder.selectColumns("ID");
            queryBuilder.where().eq("JOB_ID", jobId).and().eq("TYPE", StopType.PICK_UP);
            // With limit 1 and queryForFirst, only the first pickup row the database returns is
            // updated, even if a job has several.
            queryBuilder.limit(1L);
            Stop pickupStop = queryBuilder.queryForFirst();

            // An explicit event date takes priority, and the time provider is only a fallback.
            Date arrivalTime = eventDate;
            if (arrivalTime == null) {
                arrivalTime = timeProvider.getDate();
            }

            if (arrivalTime == null) {
                //cannot set pickup arrival time without arrival time
                return null;
            }

            UpdateBuilder<Stop, UUID> updateBuilder = dbManager.getDao(Stop.class).updateBuilder();
            // Only the arrived-time column is written, so the rest of the stop row keeps its
            // stored values.
            updateBuilder.updateColumnValue("ARRIVED_TIME_COLUMN", arrivalTime)
                    .where().idEq(pickupStop.id);
            updateBuilder.update();

            return arrivalTime;

        } catch (SQLException e) {
            // SQL failures are rethrown unchecked because execute() declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }
}
