/*
 * Logs the driver in through the quick-login endpoint of LoginRestService. It sends the inherited
 * username and password together with a list of callsigns. Only doLogin is overridden, so the rest
 * of the login behaviour comes from LoginAction.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;

import java.util.List;

/**
 * Represents action for quick login of the driver with the given callsigns.
 */
public class QuickLoginAction extends LoginAction {
    /**
     * The list is kept as passed in, with no copy, and goes straight into the request.
     */
    protected List<String> callsigns;

    public QuickLoginAction(String username, List<String> callsigns, String password) {
        super(username, password);
        this.callsigns = callsigns;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestNetworkError, RestServerError {
        // Network and server failures from the call propagate unchanged as RestNetworkError or
        // RestServerError.
        return rest.getService(LoginRestService.class)
                .quickLogin(new LoginRequest(username, callsigns, password, deviceIdentifier));
    }
}
