/*
 * Places the bid with the given id at a given time. The empty constructor leaves both null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;
import java.util.UUID;

public class PlaceBidRequest {
    public UUID bidId;
    public Date date;

    public PlaceBidRequest() {
    }

    public PlaceBidRequest(UUID bidId, Date date) {
        this.bidId = bidId;
        this.date = date;
    }
}
