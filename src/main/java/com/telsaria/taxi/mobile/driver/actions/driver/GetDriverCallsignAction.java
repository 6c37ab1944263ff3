/*
 * Reads one driver's callsign from the local Driver table by id.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;

import java.sql.SQLException;
import java.util.UUID;

public class GetDriverCallsignAction extends Action<String> {

    protected DbManager dbManager;

    private UUID driverId;

    public GetDriverCallsignAction(UUID driverId) {
        this.driverId = driverId;
    }

    @Override
    protected String execute() {
        try {
            // Only CALLSIGN is selected, so the returned Driver has just that field filled; with
            // no matching ID the result is null.
            Driver driver = dbManager.getDao(Driver.class).queryBuilder()
                    .selectColumns("CALLSIGN").where().
                            eq("ID", driverId).queryForFirst();
            return driver == null ? null : driver.callsign;
        } catch (SQLException e) {
            // SQLException is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
