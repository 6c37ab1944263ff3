/*
 * Device-only login bound to a chosen vehicle. doLogin copies the vehicle's id and the given
 * DeviceIdentifier into a SelectVehicleRequest and sends it to loginByDeviceIdWithVehicle. It
 * mirrors DeviceIdLoginWithVehicleConfirmAction except for the endpoint.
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

public class DeviceIdLoginWithVehicleAction extends LoginAction {
    private Vehicle vehicle;

    public DeviceIdLoginWithVehicleAction(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        SelectVehicleRequest request = new SelectVehicleRequest();
        // Only the vehicle's id is sent, and it is read at call time rather than at construction,
        // so a null vehicle fails here with a NullPointerException.
        request.vehicleId = vehicle.id;
        // Both leading credential slots stay null, as in every device-only variant shown.
        request.credentials = new LoginRequest(null, null, deviceIdentifier);
        return rest.getService(LoginRestService.class).loginByDeviceIdWithVehicle(request);
    }
}
