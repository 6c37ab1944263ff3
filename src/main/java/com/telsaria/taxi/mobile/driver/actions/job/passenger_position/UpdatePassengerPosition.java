/*
 * Writes a received passenger position into the local database. In one ORMLite UPDATE, the pick-up
 * stop rows of the given job get the position's date, latitude and longitude. The logger used on
 * failure is filled in by UpdatePassengerPosition_Metacode.
 */
package com.telsaria.taxi.mobile.driver.actions.job.passenger_position;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.gcm.PassengerPosition;
import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class UpdatePassengerPosition extends DriverDbAction<Void> {
    protected Logger logger;
    protected PassengerPosition passengerPosition;

    public UpdatePassengerPosition(PassengerPosition passengerPosition) {
        this.passengerPosition = passengerPosition;
    }

    @Override
    protected Void execute(DriverDbManager dbManager) {
        try {
            UpdateBuilder<Stop, ?> updateBuilder = dbManager.getDao(Stop.class).updateBuilder();
            // The filter matches both JOB_ID and TYPE PICK_UP, so the job's other stops keep their
            // values. If no row matches, the update changes nothing and raises no error.
            updateBuilder.where().eq("JOB_ID", passengerPosition.jobId)
                    .and().eq("TYPE", StopType.PICK_UP);
            updateBuilder.updateColumnValue("PASSENGER_POSITION_DATE", passengerPosition.date);
            updateBuilder.updateColumnValue("PASSENGER_LATITUDE", passengerPosition.lt);
            updateBuilder.updateColumnValue("PASSENGER_LONGITUDE", passengerPosition.ln);
            updateBuilder.update();
        } catch (SQLException e) {
            // An SQL failure is logged rather than thrown. The action returns null either way, so
            // the caller cannot tell a failed write from a successful one.
            logger.e("Cannot update passenger position", e);
        }
        return null;
    }
}
