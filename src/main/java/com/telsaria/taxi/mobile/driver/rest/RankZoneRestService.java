/*
 * Declares Retrofit calls for rank zones and their service queues: reading one zone, listing
 * available zones, reading positions, and joining or leaving queues. Calls about a single zone
 * post its UUID as the body instead of putting it in the URL.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.rest.pojo.JoinRankRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.RankServiceQueueRequest;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RankZoneRestService {

    @POST("/ranks/get")
    RankZone get(@Body UUID rankZoneId) throws RestError;

    @GET("/ranks/available")
    List<RankZone> getAvailable() throws RestError;

    /**
     * The queue id fills the {queueId} path segment through its string form. Retrofit 1 rejects a
     * null path value before the request is sent.
     */
    @GET("/ranks/getServiceQueue/{queueId}")
    RankServiceQueue getServiceQueue(@Path("queueId") UUID queueId) throws RestError;

    @POST("/ranks/positions")
    RankZone getPositions(@Body UUID rankZoneId) throws RestError;

    /**
     * join declares RestNetworkError and RestServerError, while every other method in this
     * interface declares RestError.
     */
    @POST("/ranks/joinRank")
    Boolean join(@Body JoinRankRequest request) throws RestNetworkError, RestServerError;

    @POST("/ranks/joinServiceQueue")
    Boolean joinServiceQueue(@Body RankServiceQueueRequest request) throws RestError;

    @POST("/ranks/leaveServiceQueue")
    Boolean leaveServiceQueue(@Body RankServiceQueueRequest request) throws RestError;

}
