/*
 * Tells the stability REST service that a test push for the given issue ID was received, with no
 * return value; any RestError from the call propagates to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StabilityRestService;

public class ConfirmPushesReceivingAction extends DriverRestAction<Void> {
    /**
     * Assigned by ConfirmPushesReceivingAction_Metacode under the name
     * "ConfirmPushesReceivingAction".
     */
    protected Logger logger;

    protected String issueId;

    public ConfirmPushesReceivingAction(String issueId) {

        this.issueId = issueId;
    }

    @Override
    protected Void execute(DriverRestManager rest) throws RestError {
        rest.getService(StabilityRestService.class).testPushReceived(issueId);
        return null;
    }
}
