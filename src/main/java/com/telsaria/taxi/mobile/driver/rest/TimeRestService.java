/*
 * Makes a single GET to /time/sync whose reply is converted to a primitive long, so the result can
 * never be null.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;

import retrofit.http.GET;

public interface TimeRestService {
    @GET("/time/sync")
    long sync() throws RestNetworkError, RestServerError;

}
