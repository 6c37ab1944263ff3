/*
 * Holds a job id, a paid amount and a payment type code for one payment-recording request.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class SetPaidAmountRequest {

    public UUID jobId;

    /**
     * Primitive double: it is 0.0 after the no-arg constructor and cannot be null, unlike the code
     * string.
     */
    public double amount;

    public String paymentTypeCode;

    public SetPaidAmountRequest() {
    }

    public SetPaidAmountRequest(UUID jobId, double amount, String paymentTypeCode) {
        this.jobId = jobId;
        this.amount = amount;
        this.paymentTypeCode = paymentTypeCode;
    }
}
