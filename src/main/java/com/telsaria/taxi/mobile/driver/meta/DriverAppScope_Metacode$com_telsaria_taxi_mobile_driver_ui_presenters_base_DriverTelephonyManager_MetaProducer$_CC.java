/*
 * Static helper whose $default$getInstance returns getInstance() of the given
 * DriverTelephonyManager producer unchanged; a null producer throws NullPointerException.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.ui.presenters.TelephonyManager;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer$_CC {
    public static TelephonyManager $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
