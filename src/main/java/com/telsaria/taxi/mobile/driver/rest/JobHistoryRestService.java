/*
 * Declares two Retrofit calls for job history: listing items for a date period and fetching one
 * job by id.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.pojo.DatePeriodRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.POST;

public interface JobHistoryRestService {

    @POST("/history/list")
    List<JobHistoryItem> list(@Body DatePeriodRequest request) throws RestError;

    /**
     * The bare job UUID is the POST body. Unlike list, this call declares the two narrower error
     * types.
     */
    @POST("/history/item")
    Job get(@Body UUID jobId) throws RestNetworkError, RestServerError;

}
