/*
 * Lists prebook heat zones, fetches one zone through a request object, and loads heat map data.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.rest.pojo.HeatMapData;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface ZoneRestService {

    @GET("/zones/list")
    List<PrebooksHeatZone> getZones() throws RestError;

    /**
     * A single zone is fetched by posting a request body, while the zone list and the heat map use
     * GETs with no body.
     */
    @POST("/zones/get")
    PrebooksHeatZone getZone(@Body PrebooksHeatZoneRequest request) throws RestNetworkError, RestServerError;

    @GET("/heatmap/get")
    HeatMapData getHeatMapData() throws RestNetworkError, RestServerError;
}
