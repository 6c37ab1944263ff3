/*
 * Sends a customer voice request for a job through the VoIP REST service, wrapping the job id and
 * an optional passenger id in a CallCustomerPojo, and returns the Boolean reply.
 */
package com.telsaria.taxi.mobile.driver.actions.voip;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.VoipRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.CallCustomerPojo;

import java.util.UUID;

public class CustomerVoiceRequestAction extends DriverRestAction<Boolean> {

    private UUID jobId;
    private UUID passengerId;

    public CustomerVoiceRequestAction(UUID jobId) {
        this.jobId = jobId;
    }

    /**
     * With the one-argument constructor, passengerId stays null and is sent as null inside the
     * pojo.
     */
    public CustomerVoiceRequestAction(UUID jobId, UUID passengerId) {
        this(jobId);
        this.passengerId = passengerId;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // Fails with NullPointerException before any REST call when jobId is null; passengerId is
        // not checked.
        Preconditions.checkNotNull(jobId);
        return rest.getService(VoipRestService.class).customerVoiceRequest(new CallCustomerPojo(jobId, passengerId));
    }
}
