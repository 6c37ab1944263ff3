/*
 * Holds a job id and a meter price amount for one request.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class SetMeterPriceRequest {

    public UUID jobId;

    /**
     * Primitive double, so it is 0.0 after the no-arg constructor and cannot be null.
     */
    public double amount;

    public SetMeterPriceRequest() {
    }

    public SetMeterPriceRequest(UUID jobId, double amount) {
        this.jobId = jobId;
        this.amount = amount;
    }
}
