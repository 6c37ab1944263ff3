package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Deletes a stored job with everything it owns, as its entity cascades say: stops and their
 * addresses, passengers with signatures and meeting boards, price with extras, split payment types
 * and debts, account with its payment types, service, cancellation setting, execution history,
 * photo rows and special instructions. All in one transaction; a job that is not stored is
 * ignored. Rows that only refer to the job by id (instructions, commits, chat) are left to their
 * owners.
 */
public class DeleteFullJobAction extends Action<Void> {
    protected DbManager dbManager;

    protected Logger logger;

    protected UUID jobId;

    public DeleteFullJobAction(UUID jobId) {
        this.jobId = jobId;
    }

    /**
     * Only the job's id is used: the job is read again, so the whole stored graph is deleted even
     * when the given object was loaded in part or has been changed since.
     */
    public DeleteFullJobAction(Job job) {
        this(job.id);
    }

    @Override
    protected Void execute() {
        Preconditions.checkNotNull(jobId);

        try {
            dbManager.callInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Job job = dbManager.cascadeQuery(Job.class, jobId);
                    if (job == null) {
                        logger.d("job %s is not stored, nothing to delete", jobId);
                        return null;
                    }
                    // The job's vehicle cascades, but a vehicle that is also a driver's own must
                    // stay.
                    if (job.vehicle != null && dbManager.getDao(Driver.class).queryBuilder()
                            .where().eq(Driver.VEHICLE_ID_COLUMN, job.vehicle.id).countOf() > 0) {
                        job.vehicle = null;
                    }
                    dbManager.cascadeDelete(job);
                    logger.d("job %s deleted", jobId);
                    return null;
                }
            });
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
