/*
 * Declares the driver login and logout calls as a Retrofit interface. Each call is a blocking
 * POST: the request object is serialized as the body, and the reply is parsed into a
 * LoginResponse, or a Boolean for logout. Every method carries the header force-enabled: 1.
 * Several endpoints come in pairs, a plain path and the same path ending in /confirmed
 * (quickConfirmed for quick login), and both members of a pair take the same request type. Nothing
 * here forces one member of a pair to be called before the other. Failures surface as the checked
 * RestNetworkError or RestServerError declared on each method.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.LogoutRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.SelectVehicleRequest;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface LoginRestService {
    /**
     * Retrofit adds this header to the request as a literal value. The same annotation sits on
     * every method of this interface, so a new login call needs it too if it is to be sent the
     * same way.
     */
    @Headers("force-enabled: 1")
    @POST("/login/device")
    LoginResponse loginByDeviceId(@Body DeviceIdentifier request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/password")
    LoginResponse loginByPassword(@Body LoginRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/driver")
    LoginResponse loginByDriver(@Body LoginRequest request) throws RestNetworkError, RestServerError;

    /**
     * The vehicle selection variants send a SelectVehicleRequest rather than a LoginRequest. The
     * password and device id routes differ only in their path segment.
     */
    @Headers("force-enabled: 1")
    @POST("/login/password/vehicle")
    LoginResponse loginByPasswordWithVehicle(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    /**
     * Takes the same body type as the unconfirmed call above and posts it to a path with
     * /confirmed appended.
     */
    @Headers("force-enabled: 1")
    @POST("/login/password/vehicle/confirmed")
    LoginResponse loginByPasswordWithVehicleConfirm(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/device/vehicle")
    LoginResponse loginByDeviceIdWithVehicle(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/device/vehicle/confirmed")
    LoginResponse loginByDeviceIdWithVehicleConfirm(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/quick")
    LoginResponse quickLogin(@Body LoginRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/quickConfirmed")
    LoginResponse quickLoginConfirm(@Body LoginRequest request) throws RestNetworkError, RestServerError;

    /**
     * The QR code variants also use SelectVehicleRequest as their body.
     */
    @Headers("force-enabled: 1")
    @POST("/login/password/qrCode")
    LoginResponse loginByPasswordWithQRCode(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/password/qrCode/confirmed")
    LoginResponse loginByPasswordWithQRCodeConfirm(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/device/qrCode")
    LoginResponse loginByDeviceIdWithQRCode(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    @Headers("force-enabled: 1")
    @POST("/login/device/qrCode/confirmed")
    LoginResponse loginByDeviceIdWithQRCodeConfirm(@Body SelectVehicleRequest request) throws RestNetworkError, RestServerError;

    /**
     * Logout is the only method here with a second header, no-resolved-error-codes: 1, and it
     * returns a Boolean instead of a LoginResponse.
     */
    @Headers(value = {"force-enabled: 1", "no-resolved-error-codes: 1"})
    @POST("/login/logout")
    Boolean logout(@Body LogoutRequest request) throws RestNetworkError, RestServerError;
}
