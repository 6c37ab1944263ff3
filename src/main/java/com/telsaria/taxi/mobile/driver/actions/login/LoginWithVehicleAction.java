/*
 * Logs in with the driver's credentials plus a chosen vehicle's id, reusing all of LoginAction's
 * server iteration, fallback and post-login handling.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.SelectVehicleRequest;

public class LoginWithVehicleAction extends LoginAction {

    private Vehicle vehicle;

    public LoginWithVehicleAction(String userName, String password, Vehicle vehicle) {
        super(userName, password);
        this.vehicle = vehicle;
    }

    /**
     * Sends only the vehicle's id, not the whole vehicle, so vehicle must be non-null. Unlike the
     * base doLogin, it does not store the username or password after a successful status.
     */
    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestNetworkError, RestServerError {

        SelectVehicleRequest r = new SelectVehicleRequest();
        r.credentials = new LoginRequest(this.username, this.password, deviceIdentifier);
        r.vehicleId = vehicle.id;
        return rest.getService(LoginRestService.class).loginByPasswordWithVehicle(r);
    }


}
