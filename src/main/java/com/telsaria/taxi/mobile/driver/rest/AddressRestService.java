/*
 * Declares blocking Retrofit endpoints for address lookup. Each call fills its path segments from
 * UUID and Integer arguments and returns the Address or Address array decoded by the converter, or
 * throws a network or server error. The overloads differ only in whether a stopType segment
 * appears in the path.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.rest.pojo.AvailableAddressesRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;

import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AddressRestService {

    /**
     * Form-encoded: the search text goes as the searchString form field, while the job id, token
     * and stop type become path segments in that order.
     */
    @FormUrlEncoded
    @POST("/address/string/v2/{jobId}/{token}/{stopType}")
    Address[] searchByString(@Path("jobId") UUID jobUuid,
                             @Path("token") UUID token,
                             @Path("stopType") Integer stopType,
                             @Field("searchString") String str)
            throws RestNetworkError, RestServerError;

    /**
     * The same text search without a stopType segment in the path.
     */
    @FormUrlEncoded
    @POST("/address/string/v2/{jobId}/{token}")
    Address[] searchByString(@Path("jobId") UUID jobUuid,
                             @Path("token") UUID token,
                             @Field("searchString") String str)
            throws RestNetworkError, RestServerError;

    /**
     * The location point is serialized into the request body by the adapter's converter. Unlike
     * the text search, no token is placed in the path.
     */
    @POST("/address/location/{jobId}")
    Address[] searchByLocation(@Path("jobId") UUID jobUuid,
                               @Body LocationPoint point)
            throws RestNetworkError, RestServerError;

    /**
     * The same as above, with the stopType segment placed after the job id.
     */
    @POST("/address/location/{jobId}/{stopType}")
    Address[] searchByLocation(@Path("jobId") UUID jobUuid,
                               @Path("stopType") Integer stopType,
                               @Body LocationPoint point)
            throws RestNetworkError, RestServerError;

    /**
     * Sends an Address as the body and gets back a single Address.
     */
    @POST("/address/details/{jobId}/{token}")
    Address getAddressDetails(@Path("jobId") UUID jobUuid,
                              @Path("token") UUID token,
                              @Body Address address)
            throws RestNetworkError, RestServerError;

    /**
     * The only endpoint here without path parameters; all of its criteria travel in the request
     * body.
     */
    @POST("/address/available")
    Address[] getAvailable(@Body AvailableAddressesRequest avaliableAddressesRequest)
    throws RestNetworkError, RestServerError;
}
