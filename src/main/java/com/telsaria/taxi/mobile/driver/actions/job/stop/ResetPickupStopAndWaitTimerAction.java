/*
 * Resets the arrival time of a job's pickup stop, which is taken to be the stop with the lowest
 * ORDER. If that stop also has a stop-and-wait time or a waiting time, STOP_AND_WAIT_TIME,
 * STOP_AND_WAIT_FIXED and WAITING_TIME are cleared too. All changes go out in one UPDATE on that
 * stop's id, without a surrounding transaction.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class ResetPickupStopAndWaitTimerAction extends Action<Void> {
    protected TimeProvider timeProvider;
    protected Logger logger;
    protected DbManager dbManager;

    private UUID jobId;

    public ResetPickupStopAndWaitTimerAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(jobId);

        try {
            // the first stop by order is the pickup
            QueryBuilder<Stop, UUID> builder = dbManager.getDao(Stop.class).queryBuilder();
            // ID is needed for the idEq below, and the two time columns decide whether the wider
            // reset happens.
            builder.selectColumns("ID", "STOP_AND_WAIT_TIME", "WAITING_TIME");
            builder.where().eq("JOB_ID", jobId);
            builder.orderBy("ORDER", true);
            // Only the first row is needed, so the query is capped at one.
            builder.limit(1L);

            // Assumes the job has at least one stop row, since pickupStop is used directly
            // afterwards.
            Stop pickupStop = builder.queryForFirst();
            UpdateBuilder<Stop, UUID> stopModBuilder = dbManager.getDao(Stop.class).updateBuilder();
            // The arrival time is always cleared, whatever the stop's timer values.
            stopModBuilder.updateColumnValue("ARRIVED_TIME_COLUMN", null);

            // Example: with stopAndWaitTime null and waitingTime set, the branch runs and all
            // three timer columns are set to null together with the arrival time.
            if (pickupStop.stopAndWaitTime != null || pickupStop.waitingTime != null) {
                logger.w("pickup has stopAndWaitTime or waitingTime and will be reset");
                stopModBuilder.updateColumnValue("STOP_AND_WAIT_TIME", null);
                stopModBuilder.updateColumnValue("STOP_AND_WAIT_FIXED", null);
                stopModBuilder.updateColumnValue("WAITING_TIME", null);
            }
            // Limits the update to the pickup row so the job's other stops keep their values.
            stopModBuilder.where().idEq(pickupStop.id);
            stopModBuilder.update();
        } catch (SQLException e) {
            // SQL errors are rethrown unchecked, as in the other stop actions.
            throw new RuntimeException(e);
        }

        // Void actions must return null.
        return null;
    }
}
