/*
 * Fetches heat map data from ZoneRestService, and gets error sorting and retry from
 * DriverRestAction.
 */
package com.telsaria.taxi.mobile.driver.actions;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ZoneRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.HeatMapData;

public class GetHeatMapDataAction extends DriverRestAction<HeatMapData> {

    @Override
    protected HeatMapData execute(DriverRestManager rest) throws RestError {
        return rest.getService(ZoneRestService.class).getHeatMapData();
    }

}
