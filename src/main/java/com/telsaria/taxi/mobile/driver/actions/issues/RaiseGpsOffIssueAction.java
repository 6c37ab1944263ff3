/*
 * Reports that GPS is off through the error REST service and returns its Boolean answer; any
 * RestError from the call propagates to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.issues;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ErrorRestService;

public class RaiseGpsOffIssueAction extends DriverRestAction<Boolean> {
    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        return rest.getService(ErrorRestService.class).raiseGpsOffIssue();
    }
}
