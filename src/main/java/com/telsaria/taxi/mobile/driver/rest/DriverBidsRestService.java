/*
 * Declares blocking Retrofit endpoints to list, count, place and fetch driver bids. Each one can
 * throw RestError.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.pojo.DriverBid;
import com.telsaria.taxi.mobile.driver.rest.pojo.PlaceBidRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DriverBidsRestService {

    @GET("/bid/list")
    List<DriverBid> list() throws RestError;

    @GET("/bid/count")
    int count() throws RestError;

    @POST("/bid/place")
    Boolean place(@Body PlaceBidRequest request) throws RestError;

    /**
     * The job id is passed as a plain String path segment, whereas the other services take a UUID.
     */
    @GET("/bid/get/{jobId}")
    DriverBid get(@Path("jobId") String id) throws RestError;
}
