/*
 * Fetches the server copy of one bid by its job id through the driver bids REST service and
 * returns it, or returns null when the service returns null.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.DriverBidsRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;

public class ReceiveDriverBidAction extends DriverRestAction<DriverBid>
{
    protected DriverBid bid;

    public ReceiveDriverBidAction(DriverBid bid) {
        this.bid = bid;
    }

    @Override
    protected DriverBid execute(DriverRestManager restManager) throws RestError {
        DriverBidsRestService driverBidsRestService = restManager.getService(DriverBidsRestService.class);
        DriverBid result = driverBidsRestService.get(bid.job.id.toString());

        // The null check lets a missing bid pass through as a null result instead of failing on
        // result.job.
        if (result != null) {
            // mark the received job as a bid
            result.job.version = -2;
            result.job.status = JobStatus.BID;
        }
        return result;
    }
}
