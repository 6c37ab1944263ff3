package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.TaximeterRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;

import java.util.UUID;

/**
 * Has the server recalculate a job's taximeter from the journey the device measured, without the
 * job's local edits being synced first: the job is sent with its id, actual journey time and
 * actual distance only. The result is the recalculated job, carrying actualJourneyTime,
 * actualDistance and price. With persistActuals the returned journey time and distance are also
 * stored; the price is left to the caller.
 */
public class RecalculateTaximeterDataAction extends DriverRestAction<Job> {

    protected UUID jobId;
    protected boolean persistActuals;

    public RecalculateTaximeterDataAction(UUID jobId, boolean persistActuals) {
        this.jobId = jobId;
        this.persistActuals = persistActuals;
    }

    @Override
    protected Job execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(jobId);

        Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId,
                Job.ACTUAL_JOURNEY_TIME_COLUMN, Job.ACTUAL_DISTANCE_COLUMN));
        if (job == null) {
            throw new RestNetworkError("no job");
        }

        TaximeterData data = rest.getService(TaximeterRestService.class).recalculate(job);
        if (data == null || data.job == null) {
            throw new RestServerError(new IllegalStateException("recalculation result has no job"));
        }

        if (persistActuals) {
            executeAction(new UpdateJobActualsAction(jobId, data.job.actualJourneyTime, data.job.actualDistance));
        }
        return data.job;
    }
}
