/*
 * Declares Retrofit calls that exchange instructions with the server. They sync instruction ids,
 * receive pending instructions, post instructions to perform and post handled records.
 */
package com.telsaria.taxi.mobile.driver.rest;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.pojo.PerformInstructionResult;
import com.telsaria.taxi.mobile.driver.rest.pojo.SyncHandledInstructionRequest;

import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface InstructionRestService {

    /**
     * Any Iterable of UUIDs can be passed, and the converter serializes it as the body.
     */
    @POST("/instructions/sync")
    Boolean sync(@Body Iterable<UUID> instructionIds) throws RestError;

    @GET("/instructions/get")
    Instruction[] receive() throws RestError;

    /**
     * Posts Instruction entities and returns a single PerformInstructionResult for the whole
     * array.
     */
    @POST("/instructions/perform")
    PerformInstructionResult perform(@Body Instruction[] requestInstructions) throws RestError;

    /**
     * Posts a list of SyncHandledInstructionRequest items in one call.
     */
    @POST("/instructions/syncHandled")
    Boolean syncHandledDate(@Body List<SyncHandledInstructionRequest> request) throws RestError;
}
