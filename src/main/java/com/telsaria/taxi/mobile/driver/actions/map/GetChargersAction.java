/*
 * Fetches the electric vehicle chargers from ElectricVehiclesRestService and returns the service's
 * list unchanged; any RestError reaches the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ElectricVehiclesRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.ElectricCharger;

import java.util.List;

public class GetChargersAction extends DriverRestAction<List<ElectricCharger>> {
    @Override
    protected List<ElectricCharger> execute(DriverRestManager rest) throws RestError {
        return rest.getService(ElectricVehiclesRestService.class).getChargers();
    }
}
