/*
 * Asks the payment service to refill a job's loyalty card and returns the updated price, marking
 * the price's loyalty card as refilled when it carries one.
 */
package com.telsaria.taxi.mobile.driver.actions.payment;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.RefillLoyaltyCardRequest;

import java.util.UUID;

public class RefillLoyaltyCardAction extends DriverRestAction<Price> {

    protected UUID jobId;
    protected double amount;

    public RefillLoyaltyCardAction(UUID jobId, double amount) {
        this.jobId = jobId;
        this.amount = amount;
    }

    @Override
    protected Price execute(DriverRestManager rest) throws RestError {
        // A null job id throws NullPointerException here, before any request is sent.
        Preconditions.checkNotNull(jobId);

        // The amount is sent unchecked, so zero or negative values reach the server as given.
        Price p = rest.getService(PaymentRestService.class).refillLoyaltyCard(new RefillLoyaltyCardRequest(jobId, amount));
        if (p.loyaltyCard != null) {
            p.loyaltyCard.refilled = true;
        }
        return p;
    }
}
