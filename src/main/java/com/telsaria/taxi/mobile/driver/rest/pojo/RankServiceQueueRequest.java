/*
 * Names a rank service queue and the time of the request. The empty constructor leaves both null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;
import java.util.UUID;

public class RankServiceQueueRequest {
    public UUID queueId;
    public Date date;

    public RankServiceQueueRequest() {
    }

    public RankServiceQueueRequest(UUID queueId, Date date) {
        this.queueId = queueId;
        this.date = date;
    }
}
