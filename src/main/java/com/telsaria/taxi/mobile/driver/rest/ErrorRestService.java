/*
 * Declares Retrofit calls that report driver-side problems to the server. Each call returns a
 * Boolean and declares RestNetworkError and RestServerError.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ErrorRestService {

    /**
     * The job UUID is placed into the path in its string form.
     */
    @GET("/error/raiseNoShowIssue/{jobId}")
    Boolean raiseNoShowIssue(@Path("jobId") UUID jobId) throws RestNetworkError, RestServerError;

    @GET("/error/raiseGpsOffIssue")
    Boolean raiseGpsOffIssue() throws RestNetworkError, RestServerError;

    @GET("/error/mockLocationIssue")
    Boolean raiseMockLocationIssue() throws RestNetworkError, RestServerError;

    /**
     * The error text is sent as the request body and goes through the adapter's converter.
     */
    @POST("/error/device")
    Boolean reportDeviceError(@Body String error) throws RestNetworkError, RestServerError;

    @GET("/error/raiseEmergencyIssue")
    Boolean raiseEmergencyIssue() throws RestNetworkError, RestServerError;

    /**
     * This is the job-specific form of raiseEmergencyIssue: the same path with the job UUID
     * appended.
     */
    @GET("/error/raiseEmergencyIssue/{jobId}")
    Boolean raiseJobEmergencyIssue(@Path("jobId") UUID jobId) throws RestNetworkError, RestServerError;
}
