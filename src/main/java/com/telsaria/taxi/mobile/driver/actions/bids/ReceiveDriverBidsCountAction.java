/*
 * Returns the bid count reported by the driver bids REST service and passes any RestError on to
 * the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.bids;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverBidsRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

public class ReceiveDriverBidsCountAction extends DriverRestAction<Integer>
{
    @Override
    protected Integer execute(DriverRestManager restManager) throws RestError {
        return restManager.getService(DriverBidsRestService.class).count();
    }
}
