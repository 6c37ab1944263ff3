/*
 * Asks the server for a job's current ETA and, when it differs from the stored JOB_DATE, writes
 * the new value to that job's row. The server's ETA is returned whether or not anything was saved,
 * and it may be null. The stored job is read before the network call, so a missing local job stops
 * the action before any request is made.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

public class CheckEtaAction extends DriverRestAction<Date> {
    protected DbManager dbManager;

    protected Logger logger;

    protected UUID jobId;

    public CheckEtaAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Date execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(jobId);

        // Only JOB_DATE is requested; a missing job is raised as a RestNetworkError, so callers
        // handle it like a network failure.
        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "JOB_DATE"));
        if (job == null) {
            throw new RestNetworkError("job is null");
        }

        Date eta = rest.getService(JobRestService.class).checkETA(jobId);
        // A null ETA, or one equal to the stored date, skips the write; Date.equals compares
        // millisecond values.
        if (eta != null && !job.jobDate.equals(eta)) {
            logger.i("ETA updated, saving result");
            try {
                UpdateBuilder<Job, UUID> builder = dbManager.getDao(Job.class).updateBuilder();
                builder.updateColumnValue("JOB_DATE", eta);
                builder.where().idEq(jobId);

                // The update targets a single id, so a count of zero means the row was gone by the
                // time of the write, and it is reported as a RestNetworkError.
                if (builder.update() != 1) {
                    throw new RestNetworkError("No job to apply new ETA to");
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return eta;
    }
}
