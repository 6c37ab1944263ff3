/*
 * Inserts a passenger and its related objects into the local database, marks the passenger as not
 * predefined, and sets the owning job's MODIFIED flag. Both the passenger and its job must be
 * non-null. A missing passenger id is generated before the cascade insert, and the same passenger
 * instance is returned.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;

public class SavePassengerAction extends Action<Passenger> {

    @Inject
    protected DbManager dbManager;

    protected Passenger passenger;

    public SavePassengerAction(Passenger passenger) {
        this.passenger = passenger;
    }

    @Override
    protected Passenger execute() {
        Preconditions.checkNotNull(passenger);
        Preconditions.checkNotNull(passenger.job);
        if (passenger.id == null) {
            passenger.genarateId();
        }
        // Unlike the passenger id, genarateId is called on the meeting board without first
        // checking whether it already has an id.
        if (passenger.meetingBoard != null) {
            passenger.meetingBoard.genarateId();
        }

        try {
            passenger.predefined = false;
            dbManager.cascadeCreate(passenger);

            // These two writes are not wrapped in callInTransaction here, unlike in
            // RemovePassengerAction.
            UpdateBuilder<Job, java.util.UUID> setDlastModified = dbManager.getDao(Job.class).updateBuilder();
            setDlastModified.updateColumnValue("MODIFIED", true);
            setDlastModified.where().idEq(passenger.job.id);
            setDlastModified.update();

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return passenger;
    }
}
