/*
 * Device-only confirm step for a QR code login. doLogin builds the same SelectVehicleRequest as
 * DeviceIdLoginWithQRCodeAction (the QR code UUID plus a LoginRequest holding only the
 * DeviceIdentifier) but sends it to loginByDeviceIdWithQRCodeConfirm.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.QRCode;
import com.telsaria.taxi.mobile.driver.rest.pojo.SelectVehicleRequest;

import java.util.UUID;

public class DeviceIdLoginWithQRCodeConfirmAction extends LoginAction {

    /**
     * The QR code id, read each time doLogin builds a request. There is no null check.
     */
    private UUID id;

    public DeviceIdLoginWithQRCodeConfirmAction(UUID id) {
        this.id = id;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        SelectVehicleRequest request = new SelectVehicleRequest();
        request.qrCode = new QRCode();
        request.qrCode.id = id;
        // Both leading credential slots stay null. DriverLoginWithQRCodeConfirmAction sends the
        // same shape with the inherited username in the first slot.
        request.credentials = new LoginRequest(null, null, deviceIdentifier);
        return rest.getService(LoginRestService.class).loginByDeviceIdWithQRCodeConfirm(request);
    }
}
