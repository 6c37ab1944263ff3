/*
 * Swaps the position data of two stops of a job inside one transaction. Type, order,
 * stopAndWaitTime, arrivedTime and waitingTime are exchanged between the two Stop objects passed
 * in, and both objects are written back. UpdateJobModifiedAndPriceRecalculatedAction(jobId, true,
 * false) then runs in the same transaction. The caller's objects are changed in place.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

public class ChangeStopsOrderAction extends Action<Void> {

    protected DbManager dbManager;

    protected UUID jobId;
    protected Stop stop1;
    protected Stop stop2;

    public ChangeStopsOrderAction(UUID jobId, Stop stop1, Stop stop2) {
        this.jobId = jobId;
        this.stop1 = stop1;
        this.stop2 = stop2;
    }

    @Override
    public Void execute() {
        // Only jobId is checked; a null stop1 or stop2 raises NullPointerException inside the
        // transaction.
        Preconditions.checkNotNull(jobId);

        try {
            dbManager.callInTransaction(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Dao<Stop, UUID> stopDao = dbManager.getDao(Stop.class);

                    // Ids and all other fields stay with their objects, so each row keeps its
                    // identity but takes on the other's place. Example: orders 1 and 2 become 2
                    // and 1.
                    StopType tmpType = stop1.type;
                    stop1.type = stop2.type;
                    stop2.type = tmpType;

                    int tmpOrder = stop1.order;
                    stop1.order = stop2.order;
                    stop2.order = tmpOrder;

                    Date tmpStopAndWaitTime = stop1.stopAndWaitTime;
                    stop1.stopAndWaitTime = stop2.stopAndWaitTime;
                    stop2.stopAndWaitTime = tmpStopAndWaitTime;

                    Date tmpArrivedTime = stop1.arrivedTime;
                    stop1.arrivedTime = stop2.arrivedTime;
                    stop2.arrivedTime = tmpArrivedTime;

                    Integer tmpWaitingTime = stop1.waitingTime;
                    stop1.waitingTime = stop2.waitingTime;
                    stop2.waitingTime = tmpWaitingTime;

                    // Dao.update writes every mapped column from the object, so both stops must be
                    // fully loaded for their other columns to keep their values.
                    stopDao.update(stop1);
                    stopDao.update(stop2);

                    executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));
                    return null;
                }
            });
            return null;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
