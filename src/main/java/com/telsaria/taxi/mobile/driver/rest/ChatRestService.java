/*
 * Declares blocking Retrofit chat endpoints. They fetch reply templates, fetch messages for a date
 * period, send a message, and post lists of message UUIDs for syncing and for marking as read.
 * Each returns the result decoded by the converter.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;
import com.telsaria.taxi.mobile.driver.rest.pojo.DatePeriodRequest;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface ChatRestService {

    @GET("/chat/templates")
    ChatTemplate[] receiveTemplates()
            throws RestNetworkError, RestServerError;

    @POST("/chat/get")
    ChatMessage[] receive(@Body DatePeriodRequest period)
            throws RestNetworkError, RestServerError;

    /**
     * The raw message string is the body, encoded by the converter, and the reply is decoded as
     * one ChatMessage.
     */
    @POST("/chat/send")
    ChatMessage send(@Body String message)
            throws RestNetworkError, RestServerError;

    /**
     * This call and markAsRead declare the broader RestError instead of separate network and
     * server errors.
     */
    @POST("/chat/sync")
    Boolean sync(@Body List<UUID> ids)
            throws RestError;

    @POST("/chat/read")
    Boolean markAsRead(@Body List<UUID> ids)
            throws RestError;
}
