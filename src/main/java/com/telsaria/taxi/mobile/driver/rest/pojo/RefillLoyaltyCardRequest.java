/*
 * Holds a job id and an amount for a loyalty card refill; amount is a boxed Double, so it can be
 * null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class RefillLoyaltyCardRequest {

    public UUID jobId;

    public Double amount;

    public RefillLoyaltyCardRequest() {
    }

    public RefillLoyaltyCardRequest(UUID jobId, Double amount) {
        this.jobId = jobId;
        this.amount = amount;
    }
}
