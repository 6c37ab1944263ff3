/*
 * Driver-id login bound to a chosen vehicle. The id goes to the LoginAction constructor, and
 * doLogin sends a SelectVehicleRequest carrying the inherited username, the DeviceIdentifier and
 * the vehicle's id to loginByDeviceIdWithVehicle. It is the same endpoint that
 * DeviceIdLoginWithVehicleAction calls, with the username added.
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

public class DriverLoginWithVehicleAction extends LoginAction {
    private Vehicle vehicle;

    public DriverLoginWithVehicleAction(String driverId, Vehicle vehicle) {
        super(driverId, "");
        this.vehicle = vehicle;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        SelectVehicleRequest request = new SelectVehicleRequest();
        request.credentials = new LoginRequest(username, null, deviceIdentifier);
        // The vehicle's id is read at call time, so a null vehicle throws a NullPointerException
        // here, after the credentials are already set.
        request.vehicleId = vehicle.id;
        return rest.getService(LoginRestService.class).loginByDeviceIdWithVehicle(request);
    }
}
