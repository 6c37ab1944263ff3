/*
 * Names a job to call about, optionally with the passenger's id. The one-argument constructor
 * leaves actorId null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class CallCustomerPojo {
    public UUID jobId;
    public UUID actorId;
    public CallCustomerPojo(UUID jobId) {
        this.jobId = jobId;
    }

    public CallCustomerPojo(UUID jobId, UUID passengerId) {
        this.jobId = jobId;
        actorId = passengerId;
    }
}
