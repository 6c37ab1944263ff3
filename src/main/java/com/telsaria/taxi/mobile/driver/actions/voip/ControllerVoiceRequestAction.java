/*
 * Asks the VoIP REST service for a controller voice request, passing C.mock through unchanged, and
 * returns the service's Boolean reply.
 */
package com.telsaria.taxi.mobile.driver.actions.voip;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.VoipRestService;

public class ControllerVoiceRequestAction extends DriverRestAction<Boolean> {

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // A RestError from the service is not caught here and propagates to the DriverRestAction
        // caller.
        return rest.getService(VoipRestService.class).controllerVoiceRequest(C.mock);
    }

}
