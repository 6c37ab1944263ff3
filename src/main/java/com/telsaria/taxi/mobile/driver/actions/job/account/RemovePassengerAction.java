/*
 * Soft-deletes a locally stored passenger and flags its job as modified. execute first reads only
 * the JOB_ID and DELETED columns of the passenger. If that row exists, execute stores the job id
 * and runs call inside a database transaction. call sets DELETED on the passenger and, when that
 * update touched a row, also sets MODIFIED on the job. The result is true when the passenger row
 * was found and false when it was not.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class RemovePassengerAction extends Action<Boolean> implements Callable<Object> {

    @Inject
    protected DbManager dbManager;

    protected UUID passengerId;

    protected UUID jobId;

    public RemovePassengerAction(UUID passengerId) {
        this.passengerId = passengerId;
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(passengerId);

        try {
            Passenger passenger = executeAction(new GetEntityColumnsAction<>(Passenger.class,
                passengerId, new String[]{"JOB_ID", "DELETED"}));

            if (passenger != null) {
                // jobId must be assigned before the transaction starts, because call reads it from
                // this field instead of taking it as a parameter.
                jobId = passenger.job.id;
                dbManager.callInTransaction(this);
                return true;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return false;
    }

    @Override
    public Object call() throws Exception {
        UpdateBuilder<Passenger, UUID> removePassengerUpdate = dbManager.getDao(Passenger.class).updateBuilder();
        removePassengerUpdate.updateColumnValue("DELETED", true);
        removePassengerUpdate.where().idEq(passengerId);
        // The job is flagged only when the passenger update matched at least one row, so an update
        // that matches nothing leaves the job unchanged.
        if (removePassengerUpdate.update() > 0) {
            UpdateBuilder<Job, UUID> setJobModified = dbManager.getDao(Job.class).updateBuilder();
            setJobModified.updateColumnValue("MODIFIED", true);
            setJobModified.where().idEq(jobId);
            setJobModified.update();
        }

        return null;
    }
}
