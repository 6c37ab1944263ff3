/*
 * Writes a new STATUS value into one driver's row in the local database.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateDriverStatusAction extends Action<Void> {

    protected DbManager dbManager;

    private UUID driverId;

    /**
     * Not checked for null; whatever it holds is written to the column.
     */
    public DriverStatus status;

    public UpdateDriverStatusAction(UUID driverId, DriverStatus status) {
        this.driverId = driverId;
        this.status = status;
    }

    @Override
    public Void execute() {
        Preconditions.checkNotNull(driverId);

        try {
            UpdateBuilder<Driver, ?> us = dbManager.getDao(Driver.class).updateBuilder();
            // Only STATUS changes, on the row whose ID equals driverId; if no row matches, nothing
            // is updated and no error is raised.
            us.updateColumnValue("STATUS", status).where().eq("ID", driverId);
            us.update();
            return null;
        } catch (SQLException e) {
            // SQLException becomes unchecked.
            throw new RuntimeException(e);
        }

    }

}
