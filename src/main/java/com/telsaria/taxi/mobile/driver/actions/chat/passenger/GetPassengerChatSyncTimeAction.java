/*
 * Looks up the stored chat sync-time row for one driver and job through the injected DbManager's
 * ORMLite DAO.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;

import java.sql.SQLException;

public class GetPassengerChatSyncTimeAction extends Action<PassengerChatSyncTime> {

    /**
     * Assigned by the matching _Metacode injector, not by the constructor, so injection must run
     * before execute.
     */
    protected DbManager dbManager;

    protected DriverJob driverJob;

    public GetPassengerChatSyncTimeAction(DriverJob driverJob) {
        this.driverJob = driverJob;
    }

    @Override
    protected PassengerChatSyncTime execute() {
        try {
            // queryForFirst returns null when no row matches both DRIVER_ID and JOB_ID, so callers
            // get null rather than an exception; SQL errors are rethrown unchecked.
            return dbManager.getDao(PassengerChatSyncTime.class)
                    .queryBuilder().where().eq("DRIVER_ID", driverJob.driver.id)
                    .and()
                    .eq("JOB_ID", driverJob.id)
                    .queryForFirst();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
