/*
 * Fetches one prebook heat zone from the zone REST service. When execute runs, it copies the id
 * and the two include flags from this action into a new PrebooksHeatZoneRequest.
 */
package com.telsaria.taxi.mobile.driver.actions.zones;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZone;
import com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneRequest;

import java.util.UUID;

public class GetPrebookHeatZoneAction extends DriverRestAction<PrebooksHeatZone> {

    /**
     * These fields are public, so callers may change them after construction; execute reads their
     * values only when it runs.
     */
    public UUID prebooksHeatZoneId;
    public boolean includeDriverDetails;
    public boolean includeJobDetails;

    public GetPrebookHeatZoneAction(UUID id, boolean includeDriverDetails, boolean includeJobDetails) {
        this.prebooksHeatZoneId = id;
        this.includeDriverDetails = includeDriverDetails;
        this.includeJobDetails =  includeJobDetails;
    }

    @Override
    protected PrebooksHeatZone execute(DriverRestManager rest) throws RestError {
        // A new request is built on every execute call, so a repeated run always sends the current
        // field values.
        PrebooksHeatZoneRequest request = new PrebooksHeatZoneRequest();
        request.phzId = this.prebooksHeatZoneId;
        request.includeDriverDetails = this.includeDriverDetails;
        request.includeJobDetails = this.includeJobDetails;
        return rest.getService(ZoneRestService.class).getZone(request);
    }
}
