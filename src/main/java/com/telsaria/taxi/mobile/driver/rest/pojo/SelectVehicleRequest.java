/*
 * Bundles login credentials, a vehicle id and a QR code in one request object.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class SelectVehicleRequest {

    public LoginRequest credentials;

    public UUID vehicleId;

    public QRCode qrCode;

}
