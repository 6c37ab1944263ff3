/*
 * Static helper whose $default$getInstance simply returns getInstance() of the given
 * DriverRestManager producer, with no logic of its own.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.rest.RestManager;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer$_CC {
    public static RestManager $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
