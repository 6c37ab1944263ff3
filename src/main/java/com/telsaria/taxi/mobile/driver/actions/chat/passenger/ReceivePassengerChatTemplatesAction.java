/*
 * Fetches the chat templates from the server through the passenger chat REST service and returns
 * them as received, without storing them.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PassengerChatRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.ChatTemplate;

public class ReceivePassengerChatTemplatesAction extends DriverRestAction<ChatTemplate[]> {

    @Override
    protected ChatTemplate[] execute(DriverRestManager restManager) throws RestError {
        return restManager.getService(PassengerChatRestService.class).receiveTemplates();
    }
}
