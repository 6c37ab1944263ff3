/*
 * Requests the current passenger position for one job from the job REST service and returns it
 * unchanged. A RestError from the call passes straight to the caller. jobId is stored at
 * construction and is not checked for null here.
 */
package com.telsaria.taxi.mobile.driver.actions.job.passenger_position;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.gcm.PassengerPosition;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;

import java.util.UUID;

public class LoadPassengerPosition extends DriverRestAction<PassengerPosition> {
    protected UUID jobId;

    public LoadPassengerPosition(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected PassengerPosition execute(DriverRestManager rest) throws RestError {
        return rest.getService(JobRestService.class).getPassengerPosition(jobId);
    }
}
