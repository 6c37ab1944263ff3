/*
 * Fetches remote control requests for one device and posts the results back as an array. Both
 * calls send the headers force-enabled: 1 and no-resolved-error-codes: 1.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RemoteControlRestService {

    /**
     * The device id goes into the URL path, so Retrofit URL-encodes it rather than sending it in a
     * body.
     */
    @Headers({"force-enabled: 1", "no-resolved-error-codes: 1"})
    @GET("/remote/get/{deviceId}")
    RemoteControlRequest[] get(@Path("deviceId") String deviceId) throws RestNetworkError, RestServerError;

    /**
     * All responses are sent together in one JSON array body, so a batch of results costs a single
     * request.
     */
    @Headers({"force-enabled: 1", "no-resolved-error-codes: 1"})
    @POST("/remote/result")
    Boolean result(@Body RemoteControlResponse[] responses) throws RestNetworkError, RestServerError;

}
