/*
 * Saves an edited stop and marks its job as changed within one database transaction. execute()
 * updates the whole stop row through its DAO and then runs
 * UpdateJobModifiedAndPriceRecalculatedAction for the job, and both steps run inside the same
 * callInTransaction call. The method returns null.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

public class UpdateStopAction extends Action<Void> {
    @Inject
    protected DbManager dbManager;

    protected UUID jobId;
    protected Stop stop;

    public UpdateStopAction(UUID jobId, Stop stop) {
        this.jobId = jobId;
        this.stop = stop;
    }

    @Override
    protected Void execute() {
        // Both values are required, because the stop is saved as a whole and the job id selects
        // which job is marked.
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(stop);
        try {
            dbManager.callInTransaction(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // The DAO update writes every mapped field of the stop object to the row that
                    // matches its ID.
                    dbManager.getDao(Stop.class).update(stop);
                    executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));
                    return null;
                }
            });
        } catch (SQLException e) {
            // SQL errors from the transaction are rethrown unchecked because execute() declares
            // none.
            throw new RuntimeException(e);
        }
        return null;
    }

}
