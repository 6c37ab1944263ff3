/*
 * Declares the Retrofit calls for passenger chat: fetching and sending messages, reporting message
 * ids as synced or read, and loading reply templates.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;
import com.telsaria.taxi.mobile.driver.rest.pojo.GetPassengerChatMessagesRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.PassengerChatRequest;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface PassengerChatRestService {
    @POST("/chat/passenger/get")
    PassengerChatMessage[] receive(@Body GetPassengerChatMessagesRequest request) throws RestNetworkError, RestServerError;

    @POST("/chat/passenger/send")
    PassengerChatMessage send(@Body PassengerChatRequest request) throws RestNetworkError, RestServerError;

    /**
     * The body is the bare list of message UUIDs, serialized as a JSON array. This method and
     * markAsRead declare the wider RestError instead of the two narrower error types.
     */
    @POST("/chat/passenger/sync")
    Boolean sync(@Body List<UUID> ids) throws RestError;

    @POST("/chat/passenger/read")
    Boolean markAsRead(@Body List<UUID> ids) throws RestError;

    /**
     * This is the only GET in the interface; it takes no arguments and sends no body.
     */
    @GET("/chat/passenger/templates")
    ChatTemplate[] receiveTemplates() throws RestNetworkError, RestServerError;
}
