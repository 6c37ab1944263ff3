/*
 * Same as the QR code login, but sends the request to the confirm endpoint. All other login steps
 * come from LoginAction.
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

public class LoginWithQRCodeConfirmAction extends LoginAction {

    private UUID id;

    public LoginWithQRCodeConfirmAction(String userName, String password, UUID id) {
        super(userName, password);
        this.id = id;
    }

    /**
     * Builds the same request as LoginWithQRCodeAction and sends it to
     * loginByPasswordWithQRCodeConfirm. Credentials are not stored here, even on success.
     */
    @Override
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier) throws RestNetworkError, RestServerError {

        SelectVehicleRequest r = new SelectVehicleRequest();
        r.credentials = new LoginRequest(this.username, this.password, deviceIdentifier);
        r.qrCode = new QRCode();
        r.qrCode.id = id;
        return rest.getService(LoginRestService.class).loginByPasswordWithQRCodeConfirm(r);
    }
}
