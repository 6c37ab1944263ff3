/*
 * Asks the payment service to refund the loyalty card payment of a job and returns the updated
 * price.
 */
package com.telsaria.taxi.mobile.driver.actions.payment;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PaymentRestService;

import java.util.UUID;

public class RefundLoyaltyCardAction extends DriverRestAction<Price> {

    protected UUID jobId;

    public RefundLoyaltyCardAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Price execute(DriverRestManager rest) throws RestError {
        // A null job id fails here with NullPointerException, before any request is sent.
        Preconditions.checkNotNull(jobId);

        Price p = rest.getService(PaymentRestService.class).refundLoyaltyCard(jobId);
        // Clears the refilled flag that the refill action sets to true.
        if (p.loyaltyCard != null) {
            p.loyaltyCard.refilled = false;
        }
        return p;
    }
}
