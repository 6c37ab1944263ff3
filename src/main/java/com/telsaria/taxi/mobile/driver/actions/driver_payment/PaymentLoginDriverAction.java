/*
 * Logs in by driver id through loginDriver, relying on PaymentLoginBaseAction to try servers and
 * save the returned settings; the id given at construction is reused for every server attempt.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;

public class PaymentLoginDriverAction extends PaymentLoginBaseAction {

    private String driverId;

    public PaymentLoginDriverAction(String driverId) {
        this.driverId = driverId;
    }

    @Override
    protected LoginResponse doLogin(DriverRestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestError {
        // The second LoginRequest argument is passed as null; only the driver id and device
        // identifier are filled in here.
        LoginRequest request = new LoginRequest(driverId, null, deviceIdentifier);
        DriverPaymentRestService api = rest.getService(DriverPaymentRestService.class);
        return api.loginDriver(request);
    }
}
