/*
 * Sends one text chat message through the chat REST service. It then stores the message the server
 * returns in the local database for the given driver and returns that same message.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.ChatRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import java.util.UUID;

public class SendChatMessageAction extends DriverRestAction<ChatMessage>
{
    protected String message;
    protected UUID driverId;

    protected SendChatMessageAction(UUID driverId, String message)
    {
        this.driverId = driverId;
        this.message = message;
    }

    @Override
    protected ChatMessage execute(DriverRestManager rest) throws RestError
    {
        Preconditions.checkNotNull(message);
        ChatMessage msg = rest.getService(ChatRestService.class).send(message);
        // Saving runs as a nested action only after send returns; a RestError from send skips the
        // save.
        executeAction(new SaveChatMessagesAction(driverId, msg));
        return msg;
    }
}
