/*
 * Requests voice calls with the controller or with a customer; each call is answered by a
 * primitive boolean.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.pojo.CallCustomerPojo;

import retrofit.http.Body;
import retrofit.http.POST;

public interface VoipRestService {

    /**
     * The parameter is typed as Object, so any value the converter can serialize is accepted as
     * the body.
     */
    @POST("/call/controller")
    boolean controllerVoiceRequest(@Body Object object) throws RestError;

    @POST("/call/customer")
    boolean customerVoiceRequest(@Body CallCustomerPojo object) throws RestError;
}
