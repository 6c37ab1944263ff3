/*
 * Logs in as a device, sending only the device identifier to loginDevice; server selection,
 * settings storage and error handling come from PaymentLoginBaseAction.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;

public class PaymentLoginDeviceAction extends PaymentLoginBaseAction {

    @Override
    protected LoginResponse doLogin(DriverRestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestError {
        DriverPaymentRestService api = rest.getService(DriverPaymentRestService.class);
        return api.loginDevice(deviceIdentifier);
    }
}
