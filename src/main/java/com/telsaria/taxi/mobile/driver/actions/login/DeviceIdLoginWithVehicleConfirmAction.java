/*
 * Device-only confirm step for a vehicle login. doLogin builds the same SelectVehicleRequest as
 * DeviceIdLoginWithVehicleAction (the vehicle id plus a LoginRequest holding only the
 * DeviceIdentifier) and posts it to loginByDeviceIdWithVehicleConfirm.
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

public class DeviceIdLoginWithVehicleConfirmAction extends LoginAction {
    private Vehicle vehicle;

    public DeviceIdLoginWithVehicleConfirmAction(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        SelectVehicleRequest request = new SelectVehicleRequest();
        // The vehicle's id is read at call time, so a null vehicle throws a NullPointerException
        // here rather than in the constructor.
        request.vehicleId = vehicle.id;
        // Both leading credential slots stay null. The driver-id confirm variant fills the first
        // one with the inherited username.
        request.credentials = new LoginRequest(null, null, deviceIdentifier);
        return rest.getService(LoginRestService.class).loginByDeviceIdWithVehicleConfirm(request);
    }
}
