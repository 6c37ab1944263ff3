/*
 * Login by driver id. The constructor hands the id to the LoginAction constructor, and doLogin
 * sends loginByDriver a LoginRequest built from the inherited username, a null second slot and the
 * DeviceIdentifier.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;

public class DriverLoginAction extends LoginAction {

    public DriverLoginAction(String driverId) {
        super(driverId, "");
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        // The second credential slot is the literal null here, whatever the superclass constructor
        // was given.
        return rest.getService(LoginRestService.class).loginByDriver(new LoginRequest(username, null, deviceIdentifier));
    }
}
