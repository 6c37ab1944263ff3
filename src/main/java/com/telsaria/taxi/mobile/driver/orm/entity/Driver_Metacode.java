/*
 * Jeta metacode for Driver that lets DriverAppScope produce Driver instances through its generated
 * producer interface. getMasterClass and getEntityClass both report Driver, and each request
 * builds a new object.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Driver_Metacode implements Metacode<Driver> {

    @Override
    public Class<Driver> getMasterClass() {
        return Driver.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            // Stores the scope passed in when the producer is created.
            this.__scope__ = __scope__;
        }

        @Override
        public Driver getInstance() {
            // Returns a fresh Driver on every call.
            return new Driver();
        }

        @Override
        public boolean isImplemented() {
            // Always reports that this producer is implemented.
            return true;
        }

        @Override
        public Class<? extends Driver> getEntityClass() {
            return Driver.class;
        }
    }
}
