/*
 * Fetches the full details of an address for a job and search token from the address REST service.
 * DriverRestAction supplies the DriverRestManager, and a RestError from the service call
 * propagates to the caller unchanged.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.rest.AddressRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;

import java.util.UUID;

public class GetAddressDetailsAction extends DriverRestAction<Address> {
    protected UUID jobId;
    protected UUID searchToken;
    protected Address address;

    public GetAddressDetailsAction(UUID jobId, UUID searchToken, Address address) {
        this.jobId = jobId;
        this.searchToken = searchToken;
        this.address = address;
    }

    @Override
    protected Address execute(DriverRestManager driverRestManager) throws RestError {
        AddressRestService service = driverRestManager.getService(AddressRestService.class);
        // The passed address is sent as request data, and its type is then copied onto the
        // returned object.
        Address result = service.getAddressDetails(jobId, searchToken, address);
        // keep the stop type of the requested address
        result.type = address.type;
        return result;
    }
}
