/*
 * Asks the server to add the driver to a rank service queue. It sends queueId with the current
 * date from timeProvider to joinServiceQueue and returns the Boolean reply, letting any RestError
 * reach the caller. Unlike LeaveRankServiceQueueAction, it neither reads nor writes the local
 * database.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.RankServiceQueueRequest;

import java.util.UUID;

public class SendJoinRankServiceQueueRequestAction extends DriverRestAction<Boolean> {
    /**
     * This id goes into the request exactly as passed, with no local row lookup, and its metacode
     * reports null as a validation error.
     */
    protected UUID queueId;
    protected TimeProvider timeProvider;

    public SendJoinRankServiceQueueRequestAction(UUID queueId) {
        this.queueId = queueId;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        RankServiceQueueRequest req = new RankServiceQueueRequest(queueId, timeProvider.getDate());
        return rest.getService(RankZoneRestService.class).joinServiceQueue(req);
    }
}
