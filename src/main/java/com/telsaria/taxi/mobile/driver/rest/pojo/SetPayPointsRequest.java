/*
 * Holds a job id and a pay-points amount for one request.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class SetPayPointsRequest {

    public UUID jobId;

    /**
     * Boxed Double, so an unset amount stays null rather than becoming 0.0.
     */
    public Double amount;

    public SetPayPointsRequest() {
    }

    public SetPayPointsRequest(UUID jobId, Double amount) {
        this.jobId = jobId;
        this.amount = amount;
    }
}
