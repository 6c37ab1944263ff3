/*
 * Registers PrebooksHeatZoneDriverInfo with the Jeta DriverAppScope so the scope can produce it.
 * MetaProducerImpl names that class as its entity and reports itself implemented. Each getInstance
 * call returns a new instance with all fields at their defaults: null id, zero lt and ln, and null
 * d. The scope it receives is only stored.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class PrebooksHeatZoneDriverInfo_Metacode implements Metacode<PrebooksHeatZoneDriverInfo> {


    @Override
    public Class<PrebooksHeatZoneDriverInfo> getMasterClass() {
        return PrebooksHeatZoneDriverInfo.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends PrebooksHeatZoneDriverInfo> getEntityClass() {
            return PrebooksHeatZoneDriverInfo.class;
        }

        @Override
        public PrebooksHeatZoneDriverInfo getInstance() {
            return new PrebooksHeatZoneDriverInfo();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
