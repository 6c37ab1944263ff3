/*
 * Sends the number of loyalty points a job should be paid with and returns the updated price,
 * marking its loyalty card as no longer predefined.
 */
package com.telsaria.taxi.mobile.driver.actions.payment;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.SetPayPointsRequest;

import java.util.UUID;

public class SetLoyaltyCardPayPointsAction extends DriverRestAction<Price> {

    protected UUID jobId;
    protected Double points;

    public SetLoyaltyCardPayPointsAction(UUID jobId, Double points) {
        this.jobId = jobId;
        this.points = points;
    }

    @Override
    protected Price execute(DriverRestManager rest) throws RestError {
        Preconditions.checkNotNull(jobId);

        // A null points value is sent as 0.0, so passing null sends zero points instead of
        // failing; only the job id is required.
        Price p = rest.getService(PaymentRestService.class).editPayPoints(new SetPayPointsRequest(jobId, Optional.fromNullable(points).or(0.)));
        // A price without a loyalty card is returned unchanged.
        if (p.loyaltyCard != null) {
            p.loyaltyCard.predefined = false;
        }
        return p;
    }
}
