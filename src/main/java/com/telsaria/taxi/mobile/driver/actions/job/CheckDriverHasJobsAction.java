/*
 * Answers whether the local database holds at least one job of any status assigned to the given
 * driver, by counting Job rows whose DRIVER_ID matches.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.sql.SQLException;
import java.util.UUID;

public class CheckDriverHasJobsAction extends Action<Boolean> {
    protected DbManager dbManager;

    private UUID driverId;

    public CheckDriverHasJobsAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected Boolean execute() {
        // A null driver id fails with NullPointerException before any query runs.
        Preconditions.checkNotNull(driverId);

        try {
            // countOf returns the number of matching rows; any count above zero gives true, and
            // SQL errors are rethrown unchecked.
            return (dbManager.getDao(Job.class).queryBuilder()
                    .where()
                    .eq("DRIVER_ID", driverId)
                    .countOf()) > 0;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
