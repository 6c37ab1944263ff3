/*
 * Reads taximeter data for a job by posting its UUID, or posts a whole Job to get recalculated
 * data back.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.POST;

public interface TaximeterRestService {
    @POST("/taximeter/get")
    TaximeterData get(@Body UUID jobId) throws RestNetworkError, RestServerError;

    /**
     * Unlike get, this call serializes the full Job entity as the body rather than just its id.
     */
    @POST("/taximeter/recalculate")
    TaximeterData recalculate(@Body Job job) throws RestError;
}
