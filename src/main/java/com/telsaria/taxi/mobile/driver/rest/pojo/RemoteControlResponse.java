/*
 * Pairs a request id with a result string, the reply counterpart to a request carrying a UUID id.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class RemoteControlResponse {

    public UUID requestId;

    public String result;

    public RemoteControlResponse() {
    }

    public RemoteControlResponse(UUID id, String result) {
        // The constructor's id parameter is stored in requestId; there is no field named id here.
        this.requestId = id;
        this.result = result;
    }
}
