/*
 * Places a bid on the job of the given bid through the driver bids REST service and returns the
 * service's Boolean reply.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverBidsRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.rest.pojo.PlaceBidRequest;

public class PlaceDriverBidAction extends DriverRestAction<Boolean>
{
    /**
     * Set by injection rather than by the constructor; execute reads it, so it must be injected
     * before execute runs.
     */
    protected TimeProvider timeProvider;

    protected DriverBid bid;

    public PlaceDriverBidAction(DriverBid bid) {
        this.bid = bid;
    }

    @Override
    protected Boolean execute(DriverRestManager restManager) throws RestError {
        // The request time comes from the time provider, not from the device clock directly.
        PlaceBidRequest request = new PlaceBidRequest(bid.job.id, timeProvider.getDate());
        return restManager.getService(DriverBidsRestService.class).place(request);
    }
}
