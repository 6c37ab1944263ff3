/*
 * Wraps one chat-receive REST call. The caller sets at least one of the since/before bounds, and
 * execute sends them as a date period to the chat service. It returns the fetched messages after
 * normalizing their read-sync flag.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.controller;

import com.google.common.base.Preconditions;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.rest.ChatRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.DatePeriodRequest;

import java.util.Date;

public class ReceiveChatMessagesAction extends DriverRestAction<ChatMessage[]>
{
    protected Logger logger;

    protected Date since;
    protected Date before;

    protected ReceiveChatMessagesAction()
    {
    }

    @Override
    protected ChatMessage[] execute(DriverRestManager rest) throws RestError
    {
        // Either bound may be null, but not both, so an open-ended period such as since-only still
        // passes.
        Preconditions.checkArgument(since != null || before != null, "both dates are null");

        DatePeriodRequest req = new DatePeriodRequest();
        req.startDate = since;
        req.endDate = before;
        ChatMessage[] messages = rest.getService(ChatRestService.class).receive(req);
        if (messages != null)
        {
            for (ChatMessage msg : messages)
            {
                // Only an explicit false is turned into null; true and null pass through
                // unchanged, so callers see either true or null.
                if (BooleanUtils.isFalse(msg.syncedAsRead)) msg.syncedAsRead = null;
            }
        }

        return messages;
    }

    public void setSince(Date since)
    {
        this.since = since;
    }

    public void setBefore(Date before)
    {
        this.before = before;
    }
}
