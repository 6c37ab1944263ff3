/*
 * Static helper whose $default$getInstance simply returns getInstance() of the given
 * DriverRouteUtils producer, with no logic of its own.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.utils.RouteUtils;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer$_CC {
    public static RouteUtils $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
