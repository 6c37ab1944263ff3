/*
 * Fetches SumUp tokens and a job's SumUp transactions through GET calls that carry their arguments
 * in the URL path.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.rest.pojo.SumupTransaction;

import java.util.List;
import java.util.UUID;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface SumupRestService {
    /**
     * The boolean is written into the path as true or false.
     */
    @GET("/sumup/getToken/{forceRefresh}")
    SumupToken getToken(@Path("forceRefresh") boolean forceRefresh) throws RestError;

    /**
     * Only the test token call adds the force-enabled: 1 header.
     */
    @GET("/sumup/getTestToken")
    @Headers("force-enabled: 1")
    SumupToken getTestToken() throws RestError;

    /**
     * Both the job UUID and the integer count go into the path. For example, a count of 5 gives
     * /sumup/getTransactions/{jobId}/5.
     */
    @GET("/sumup/getTransactions/{jobId}/{transactionsCount}")
    List<SumupTransaction> getTransactions(@Path("jobId") UUID jobId, @Path("transactionsCount") int transactionsCount) throws RestError;
}
