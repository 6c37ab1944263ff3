/*
 * Asks the server to put the driver into a rank zone. It builds a JoinRankRequest from rankId and
 * the current date from timeProvider, then sends it through RankZoneRestService.join and returns
 * that Boolean unchanged. A RestError from the call reaches the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RankZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.JoinRankRequest;

import java.util.UUID;

public class JoinRankZoneAction extends DriverRestAction<Boolean> {
    /**
     * Unlike the other fields here, this one is public; its metacode reports null as a validation
     * error.
     */
    public UUID rankId;
    protected TimeProvider timeProvider;

    public JoinRankZoneAction(UUID rankId) {
        this.rankId = rankId;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        JoinRankRequest req = new JoinRankRequest(rankId, timeProvider.getDate());
        return rest.getService(RankZoneRestService.class).join(req);
    }
}
