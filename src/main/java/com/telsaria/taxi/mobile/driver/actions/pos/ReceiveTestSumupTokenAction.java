/*
 * Fetches a test token from the server reached through the current working URI.
 */
package com.telsaria.taxi.mobile.driver.actions.pos;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.SumupRestService;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

public class ReceiveTestSumupTokenAction extends DriverRestAction<SumupToken> {

    /**
     * Records whether the constructor found a working URI; when false, execute returns null
     * without sending a request.
     */
    protected boolean successfullyInited;

    public ReceiveTestSumupTokenAction() {
        String workingUri = RestHelper.getWorkingUri();
        if (workingUri != null) {
            successfullyInited = true;
            // Builds a separate client whose base is the working URI with /driver-ws appended.
            rest = new DriverRestManager(workingUri + "/driver-ws", true);
        } else {
            successfullyInited = false;
        }
    }

    @Override
    protected SumupToken execute(DriverRestManager rest) throws RestError {
        // A missing URI is reported as a null result, not as an error.
        if (!successfullyInited) {
            return null;
        }
        return rest.getService(SumupRestService.class).getTestToken();
    }
}
