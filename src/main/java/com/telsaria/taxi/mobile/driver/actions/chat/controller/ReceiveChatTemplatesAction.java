/*
 * Fetches the chat template list from the chat REST service in a single call and returns the array
 * as received, with no null check or post-processing.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.ChatRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;

public class ReceiveChatTemplatesAction  extends DriverRestAction<ChatTemplate[]>
{
    @Override
    protected ChatTemplate[] execute(DriverRestManager rest) throws RestError
    {
        return rest.getService(ChatRestService.class).receiveTemplates();
    }
}
