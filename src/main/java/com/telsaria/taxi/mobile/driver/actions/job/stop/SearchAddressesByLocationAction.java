/*
 * Asks the address REST service for addresses near a coordinate within a job, optionally narrowed
 * by a stop type. Any missing latitude or longitude in the results is filled with the searched
 * coordinate. A RestError is logged and turned into a null result, so callers must handle null as
 * well as an empty array.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.address.SearchAddressesAction;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.rest.AddressRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;

import java.util.UUID;

import javax.annotation.Nullable;

public class SearchAddressesByLocationAction extends SearchAddressesAction<Address> {

    protected Availability availability;

    protected Logger logger;

    /**
     * Injected; the first request fails if it is unset.
     */
    protected RestManager rest;

    protected UUID jobId;

    @Nullable
    protected Integer stopType;

    /**
     * This constructor leaves coordinates to be set later through setCoordinates. Since execute
     * reads coordinates directly, they must be set before it runs.
     */
    public SearchAddressesByLocationAction(UUID jobId, @Nullable Integer stopType) {
        this.jobId = jobId;
        this.stopType = stopType;
    }

    public SearchAddressesByLocationAction(UUID jobId, LatLng location, @Nullable Integer stopType) {
        this(jobId, stopType);

        this.setCoordinates(location);
    }

    @Override
    protected Address[] execute() {
        LocationPoint point = new LocationPoint();
        point.latitude = coordinates.latitude;
        point.longitude = coordinates.longitude;

        Address[] addresses;
        try {
            // A null stopType selects the overload without the type parameter instead of sending
            // null.
            if (stopType == null) {
                addresses = rest.getService(AddressRestService.class).searchByLocation(jobId, point);
            } else {
                addresses = rest.getService(AddressRestService.class).searchByLocation(jobId, stopType, point);
            }
        } catch (RestError e) {
            logger.e("Could not request for addresses by location", e);

            return null;
        }

        if (ArrayUtils.isNotEmpty(addresses)) {
            for (Address address : addresses) {
                // Each missing coordinate falls back to the search point on its own. A result with
                // only a null latitude gets the searched latitude and keeps its own longitude.
                if (address.latitude == null) address.latitude = coordinates.latitude;
                if (address.longitude == null) address.longitude = coordinates.longitude;
            }
        }

        return addresses;
    }
}
