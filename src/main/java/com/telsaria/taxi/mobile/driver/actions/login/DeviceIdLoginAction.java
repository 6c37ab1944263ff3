/*
 * Device-only login: doLogin passes the DeviceIdentifier it receives straight to
 * LoginRestService.loginByDeviceId and returns the server's LoginResponse. RestNetworkError and
 * RestServerError propagate unchanged to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;

public class DeviceIdLoginAction extends LoginAction {
    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        return rest.getService(LoginRestService.class).loginByDeviceId(deviceIdentifier);
    }

}
