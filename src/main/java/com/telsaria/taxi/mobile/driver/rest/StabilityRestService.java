/*
 * Reports device stability data in three ways: an issue list as a JSON string body, a push receipt
 * keyed by issue id, and a device state file sent with a text description.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.JsonString;
import com.telsaria.china.rest.RestError;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

public interface StabilityRestService {

    /**
     * Returning Void rather than void keeps these calls synchronous in Retrofit 1. Retrofit 1
     * treats a void method as asynchronous and would then demand a Callback parameter.
     */
    @POST("/stability/stabilityIssues")
    Void commitStabilityIssues(@Body JsonString jsonString) throws RestError;

    @GET("/stability/testPushReceived/{issueId}")
    Void testPushReceived(@Path("issueId") String issueId) throws RestError;

    /**
     * The description String is sent as a plain text part alongside the file.
     */
    @Multipart
    @POST("/stability/deviceState")
    Void uploadDeviceState(@Part("file") TypedFile file, @Part("description") String description) throws RestError;
}
