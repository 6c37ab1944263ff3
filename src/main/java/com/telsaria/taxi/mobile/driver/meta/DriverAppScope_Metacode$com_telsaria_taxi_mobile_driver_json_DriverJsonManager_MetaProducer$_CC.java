/*
 * Static helper whose $default$getInstance returns whatever getInstance() yields on the given
 * DriverJsonManager producer, adding nothing of its own.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.json.JsonManager;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer$_CC {
    public static JsonManager $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
