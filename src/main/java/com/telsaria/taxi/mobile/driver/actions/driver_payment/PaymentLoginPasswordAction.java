/*
 * Logs in with a username and password through loginPassword, building LoginCredentials from the
 * values given at construction; server iteration and settings storage come from
 * PaymentLoginBaseAction.
 */
package com.telsaria.taxi.mobile.driver.actions.driver_payment;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.LoginCredentials;

public class PaymentLoginPasswordAction extends PaymentLoginBaseAction {

    /**
     * Protected, so subclasses can read the credentials; both are held for the action's lifetime.
     */
    protected String username;
    protected String password;

    public PaymentLoginPasswordAction(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected LoginResponse doLogin(DriverRestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestError {
        // A new credentials object is built on each call, so every server attempt sends the same
        // login, password and device identifier.
        LoginCredentials credentials = new LoginCredentials();
        credentials.login = username;
        credentials.deviceIdentifier = deviceIdentifier;
        credentials.password = password ;
        final DriverPaymentRestService api = rest.getService(DriverPaymentRestService.class);
        return api.loginPassword(credentials);
    }
}
