/*
 * Carries the rank to join and the time of the request. The empty constructor leaves both null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.Date;
import java.util.UUID;

public class JoinRankRequest {
    public UUID rankId;
    public Date date;

    public JoinRankRequest() {
    }

    public JoinRankRequest(UUID rankId, Date date) {
        this.rankId = rankId;
        this.date = date;
    }
}
