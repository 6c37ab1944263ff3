/*
 * Posts a list of vertices and reads back the list of vertices the server returns for them.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.pojo.Vertex;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

public interface RouteRestService {
    @POST("/route/get")
    List<Vertex> getRoute(@Body List<Vertex> vertices) throws RestError;
}
