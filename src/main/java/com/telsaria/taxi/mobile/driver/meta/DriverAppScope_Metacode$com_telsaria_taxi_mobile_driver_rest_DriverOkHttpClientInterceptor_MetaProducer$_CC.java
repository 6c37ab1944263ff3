/*
 * Static helper whose $default$getInstance returns getInstance() of the given
 * DriverOkHttpClientInterceptor producer; passing a null producer throws NullPointerException.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;

public final class DriverAppScope_Metacode$com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer$_CC {
    public static ChinaOkHttpClientInterceptor $default$getInstance(DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer metaProducer) {
        return metaProducer.getInstance();
    }
}
