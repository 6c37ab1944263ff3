/*
 * Driver-id login tied to a QR code. The id goes to the LoginAction constructor, and doLogin
 * builds a SelectVehicleRequest with credentials made from the inherited username and the
 * DeviceIdentifier, plus the QR code's UUID. It posts to the same loginByDeviceIdWithQRCode
 * endpoint as DeviceIdLoginWithQRCodeAction, and the requests differ only in the filled first
 * credential slot.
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

public class DriverLoginWithQRCodeAction extends LoginAction {

    /**
     * The QR code id, read each time doLogin builds a request. There is no null check.
     */
    private UUID id;

    public DriverLoginWithQRCodeAction(String driverId, UUID id) {
        super(driverId, "");
        this.id = id;
    }

    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {
        SelectVehicleRequest request = new SelectVehicleRequest();
        request.credentials = new LoginRequest(username, null, deviceIdentifier);
        request.qrCode = new QRCode();
        request.qrCode.id = id;
        // The endpoint is the device-id one, so the server tells the two cases apart only by the
        // username in the credentials.
        return rest.getService(LoginRestService.class).loginByDeviceIdWithQRCode(request);
    }
}
