/*
 * Sends a chat message to one passenger. The empty constructor leaves both the id and the text
 * null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class PassengerChatRequest {
    public UUID passengerId;
    public String message;

    public PassengerChatRequest() {
    }

    public PassengerChatRequest(UUID passengerId, String message) {
        this.passengerId = passengerId;
        this.message = message;
    }
}
