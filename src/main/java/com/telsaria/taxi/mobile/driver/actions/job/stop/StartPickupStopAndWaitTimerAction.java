/*
 * Starts the stop-and-wait timer at a job's pickup stop. execute() finds the first pickup-type
 * stop for the job. It then asks the injected factory for a GetStopAndWaitTsAction that computes
 * the timestamp for that stop, and stores the result in the stop's stop-and-wait column. A null
 * timestamp from that action ends the run with no write and a null result. The companion injector
 * fills in the database manager, the time provider and the factory, and it sets the factory only
 * for a driver app scope.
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

public class StartPickupStopAndWaitTimerAction extends Action<Date> {
    @Inject
    protected DbManager dbManager;
    @Inject
    protected TimeProvider timeProvider;

    /**
     * The factory is set by the injector, so the nested action is produced through the driver
     * scope rather than by direct construction.
     */
    @Inject
    protected MetaFactory factory;

    protected UUID jobId;
    protected Date eventDate;

    public StartPickupStopAndWaitTimerAction(UUID jobId) {
        this.jobId = jobId;
        eventDate = timeProvider.getDate();
    }

    public StartPickupStopAndWaitTimerAction(UUID jobId, Date eventDate) {
        this.jobId = jobId;
        this.eventDate = eventDate;
    }

    @Override
    protected Date execute() {
        Preconditions.checkNotNull(jobId);
        try {
            QueryBuilder<Stop, ?> queryBuilder = dbManager.getDao(Stop.class).queryBuilder();
            // Only the ID is selected, since the stop is used only as the target of the nested
            // action and the update.
            queryBuilder.selectColumns("ID");
            queryBuilder.where().eq("JOB_ID", jobId).and().eq("TYPE", StopType.PICK_UP);
            queryBuilder.limit(1L);
            Stop pickupStop = queryBuilder.queryForFirst();

            // The event date is passed through unchanged and may be null, so the nested action
            // decides how a missing date is handled.
            Date stopAndWaitTime = executeAction(factory.getGetStopAndWaitTsAction(jobId, pickupStop.id, eventDate));
            // A null timestamp means none is available, so the stored column is left unchanged.
            if (stopAndWaitTime == null) {
                return null;
            }

            UpdateBuilder<Stop, UUID> updateBuilder = dbManager.getDao(Stop.class).updateBuilder();
            // Only the stop-and-wait column of the pickup stop is written, matched by its primary
            // key.
            updateBuilder.updateColumnValue("STOP_AND_WAIT_TIME", stopAndWaitTime)
                    .where().idEq(pickupStop.id);
            updateBuilder.update();

            return stopAndWaitTime;

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This interface is package-private, so only code in this package, such as the injector, can
     * supply it.
     */
    interface MetaFactory {
        public GetStopAndWaitTsAction getGetStopAndWaitTsAction(UUID jobId, UUID stopId, Date eventDate);
    }
}
