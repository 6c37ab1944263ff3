/*
 * Logs the driver in through LoginRestService.quickLoginConfirm. It sends the username, password,
 * callsigns and device identifier in one LoginRequest, the same request shape QuickLoginAction
 * uses. Only doLogin differs from LoginAction.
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
 * Represents action for driver quick login through the confirming quick login service.
 */
public class QuickLoginConfirmAction extends LoginAction {
    /**
     * Kept as passed in, without copying, and used directly in the request.
     */
    protected List<String> callsigns;

    public QuickLoginConfirmAction(String username, List<String> callsigns, String password) {
        super(username, password);
        this.callsigns = callsigns;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestNetworkError, RestServerError {
        // Failures from the endpoint are not caught here and reach the caller as RestNetworkError
        // or RestServerError.
        return rest.getService(LoginRestService.class)
                .quickLoginConfirm(new LoginRequest(username, callsigns, password, deviceIdentifier));
    }
}
