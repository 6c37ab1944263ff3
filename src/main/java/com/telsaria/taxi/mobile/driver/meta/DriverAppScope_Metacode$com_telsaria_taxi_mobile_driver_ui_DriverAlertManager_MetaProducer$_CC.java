/*
 * Static helper whose $default$getInstance simply returns getInstance() of the given
 * DriverAlertManager producer, with no logic of its own.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.ui.AlertManager;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer$_CC {
    public static AlertManager $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
