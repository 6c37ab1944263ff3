/*
 * Posts version information to check for updates, and posts the device identifier to update the
 * device info.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;

import retrofit.http.Body;
import retrofit.http.POST;

public interface UpdateRestService {

    @POST("/update/checkVersions")
    CheckUpdateResponse check(@Body CheckUpdateRequest request) throws RestNetworkError, RestServerError;

    /**
     * Void keeps this call synchronous. check declares the narrower error types, while this method
     * declares RestError.
     */
    @POST("/update/updateDeviceInfo")
    Void updateDeviceInfo(@Body DeviceIdentifier deviceIdentifier) throws RestError;
}
