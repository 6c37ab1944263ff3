/*
 * Declares one blocking Retrofit call that posts a JsonString body to the DNS commit endpoint and
 * returns no content.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.JsonString;
import com.telsaria.china.rest.RestError;

import retrofit.http.Body;
import retrofit.http.POST;

public interface DnsRestService {

    @POST("/dns/commit")
    Void commit(@Body JsonString json)
        throws RestError;
}
