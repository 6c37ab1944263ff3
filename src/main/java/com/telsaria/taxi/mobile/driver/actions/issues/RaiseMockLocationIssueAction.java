/*
 * Reports a mock-location issue through the error REST service and returns the service's Boolean
 * answer. It takes no arguments, and any RestError is passed on to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.issues;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ErrorRestService;

public class RaiseMockLocationIssueAction extends DriverRestAction<Boolean> {
    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        return rest.getService(ErrorRestService.class).raiseMockLocationIssue();
    }
}
