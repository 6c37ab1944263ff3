/*
 * Links SystemSettings to the Jeta metacode system: getMasterClass names the class it describes,
 * and the nested producer lets the DriverAppScope obtain instances.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SystemSettings_Metacode
        implements Metacode<SystemSettings> {

    @Override
    public Class<SystemSettings> getMasterClass() {
        return SystemSettings.class;
    }

    /**
     * Producer registered for the DriverAppScope; it keeps the scope it was built with and hands
     * out SystemSettings objects on request.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode
            .com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer {

        /**
         * Assigned once by the constructor and not read by the methods shown here.
         */
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends SystemSettings> getEntityClass() {
            return SystemSettings.class;
        }

        /**
         * Builds a new SystemSettings on each call, so callers never share an instance and every
         * field holds its declared default.
         */
        @Override
        public SystemSettings getInstance() {
            return new SystemSettings();
        }

        /**
         * Always true, reporting that this producer is available.
         */
        @Override
        public boolean isImplemented() {

            return true;
        }

    }
}
