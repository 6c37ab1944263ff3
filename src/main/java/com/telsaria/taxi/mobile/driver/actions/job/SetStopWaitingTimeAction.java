/*
 * Sets a stop's waiting time in minutes and clears its STOP_AND_WAIT_TIME. It also updates the
 * job's modified and price-recalculated flags. All three ids and values must be non-null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SetStopWaitingTimeAction extends Action<Void> {

    protected DbManager dbManager;

    public UUID jobId;
    public UUID stopId;
    public Integer waitingTimeMinutes;

    public SetStopWaitingTimeAction(UUID jobId, UUID stopId, Integer waitingTimeMinutes) {
        this.jobId = jobId;
        this.stopId = stopId;
        this.waitingTimeMinutes = waitingTimeMinutes;
    }

    @Override
    public Void execute()
    {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(stopId, "stopId");
        Preconditions.checkNotNull(waitingTimeMinutes, "waitingTimeMinutes");
        try
        {
            // The job-flag update and the stop update run inside a single `callInTransaction`
            // call.
            dbManager.callInTransaction(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // The nested action receives true and false for the job's modified and
                    // price-recalculated flags.
                    executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));

                    UpdateBuilder updateBuilder = dbManager.getDao(Stop.class).updateBuilder();
                    updateBuilder.updateColumnValue("WAITING_TIME", waitingTimeMinutes);
                    // An explicit waiting time replaces any stop-and-wait value, which is nulled.
                    updateBuilder.updateColumnValue("STOP_AND_WAIT_TIME", null);
                    // The stop is matched by `stopId` alone. `jobId` only selects which job's
                    // flags are updated, and an unknown stop id updates no rows without error.
                    updateBuilder.where().idEq(stopId);
                    updateBuilder.update();
                    return null;
                }
            });
            return null;
        }
        catch (SQLException e) {
            // `SQLException` from the transaction is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
