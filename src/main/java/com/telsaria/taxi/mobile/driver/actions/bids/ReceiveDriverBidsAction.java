/*
 * Lists the driver's bids from the driver bids REST service and returns them with every job's
 * status set to BID.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.DriverBidsRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;

import java.util.List;

public class ReceiveDriverBidsAction extends DriverRestAction<List<DriverBid>>
{
    @Override
    protected List<DriverBid> execute(DriverRestManager restManager) throws RestError {
        DriverBidsRestService driverBidsRestService = restManager.getService(DriverBidsRestService.class);
        List<DriverBid> result = driverBidsRestService.list();
        // Each item's status is changed in place, so the caller gets the same list the service
        // returned, already marked.
        for (DriverBid bid : result) {
            bid.job.status = JobStatus.BID;
        }
        return result;
    }
}
