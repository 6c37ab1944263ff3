/*
 * Writes a batch of passenger chat sync times to the database. Each one either updates the row for
 * its driver and job pair or inserts a new row. The whole batch runs inside a single
 * dbManager.callInTransaction call.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UpdatePassengerChatSyncTimesAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    protected UUID driverId;

    /**
     * Each entry must have non-null driver and job references, because their ids are read in
     * execute.
     */
    protected List<PassengerChatSyncTime> newSyncTimes;

    public UpdatePassengerChatSyncTimesAction(UUID driverId, List<PassengerChatSyncTime> newSyncTimes) {
        this.driverId = driverId;
        this.newSyncTimes = newSyncTimes;
    }

    @Override
    protected Void execute() {
        try {
            // The loop runs inside the Callable passed to callInTransaction, and an SQLException
            // from it is rethrown unchecked.
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Dao<PassengerChatSyncTime, UUID> dao = dbManager.getDao(PassengerChatSyncTime.class);
                    for (PassengerChatSyncTime time : newSyncTimes) {
                        // update the existing row, create one if none matched
                        UpdateBuilder<PassengerChatSyncTime, UUID> update = dao.updateBuilder();
                        update.where().eq("DRIVER_ID", time.driver.id)
                            .and().eq("JOB_ID", time.job.id);
                        update.updateColumnValue("SYNC_TIME", time.syncTime);
                        // update() returns the number of rows changed. Zero means no row exists
                        // yet for this driver and job pair. For example, if the list holds two
                        // times for the same pair and no row exists, the first is created and the
                        // second overwrites its SYNC_TIME.
                        if (update.update() == 0) {
                            dao.create(time);
                        }
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
