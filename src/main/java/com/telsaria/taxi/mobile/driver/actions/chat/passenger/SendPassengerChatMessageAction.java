/*
 * Sends one text message to a passenger through the REST service, then saves the server's copy
 * locally so that later page loads find it. The returned message gets its Job attached before it
 * is passed, with the driver id, to SavePassengerChatMessagesAction.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PassengerChatRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.PassengerChatRequest;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;

public class SendPassengerChatMessageAction extends DriverRestAction<PassengerChatMessage> {

    protected JobProvider jobProvider;

    protected PassengerChatData chatData;

    protected String message;

    public SendPassengerChatMessageAction(PassengerChatData chatData, String message) {
        this.chatData = chatData;
        this.message = message;
    }

    @Override
    protected PassengerChatMessage execute(DriverRestManager restManager) throws RestError {
        Preconditions.checkNotNull(chatData.passengerId);
        Preconditions.checkNotNull(message);
        // Only the passenger id and the text go to the server; the job and driver are applied
        // locally afterwards.
        PassengerChatMessage sentMessage = restManager.getService(PassengerChatRestService.class)
                .send(new PassengerChatRequest(chatData.passengerId, message));
        sentMessage.job = jobProvider.get(chatData.jobId);
        // The save runs as a nested action before returning, so the message is stored by the time
        // the caller receives it.
        executeAction(new SavePassengerChatMessagesAction(chatData.driverId, sentMessage));
        return sentMessage;
    }
}
