/*
 * Searches addresses by free text for a job through the address REST service. It passes along the
 * caller's search token and, when given, a stop type. The search string must be non-empty, and a
 * RestError is logged and returned as null rather than thrown.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.rest.AddressRestService;

import java.util.UUID;

import javax.annotation.Nullable;

public class SearchAddressesByStringAction extends Action<Address[]> {

    protected Availability availability;

    protected Logger logger;

    protected RestManager rest;

    protected UUID jobId;

    /**
     * Sent unchanged with each request; this class neither creates nor checks it.
     */
    protected UUID searchToken;

    protected String searchString;

    @Nullable
    protected Integer stopType;

    public SearchAddressesByStringAction(UUID jobId, UUID searchToken, String searchString, @Nullable Integer stopType) {
        this.jobId = jobId;
        this.searchToken = searchToken;
        this.searchString = searchString;
        this.stopType = stopType;
    }

    @Override
    protected Address[] execute() {
        // An empty search string fails with IllegalStateException before any request is made.
        Preconditions.checkState(StringUtils.isNotEmpty(searchString));

        try {
            // As in the location search, a null stopType picks the overload without that
            // parameter.
            if (stopType == null) {
                return rest.getService(AddressRestService.class).searchByString(jobId, searchToken, searchString);
            } else {
                return rest.getService(AddressRestService.class).searchByString(jobId, searchToken, stopType, searchString);
            }
        } catch (RestError e) {
            logger.e("Could not request for addresses by string", e);

            return null;
        }
    }
}
