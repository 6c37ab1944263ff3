/*
 * Declares two Retrofit calls for electric vehicles: listing chargers and posting the remaining
 * mileage.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.ElectricCharger;
import com.telsaria.taxi.mobile.driver.rest.pojo.MileageRequestPojo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface ElectricVehiclesRestService
{
    @GET("/electricVehicle/chargers")
    List<ElectricCharger> getChargers() throws RestNetworkError, RestServerError;

    /**
     * The Void return type means the call is made for its effect only, and no response body is
     * used.
     */
    @POST("/electricVehicle/mileage")
    Void updateLeftMileage(@Body MileageRequestPojo request) throws RestNetworkError, RestServerError;
}
