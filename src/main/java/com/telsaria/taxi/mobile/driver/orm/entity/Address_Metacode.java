/*
 * Jeta metacode for Address that lets DriverAppScope produce Address instances through its
 * generated producer interface. getMasterClass and getEntityClass both report Address, and the
 * producer builds a new object on each request.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Address_Metacode implements Metacode<Address> {

    @Override
    public Class<Address> getMasterClass() {
        return Address.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer {

        public DriverAppScope __scope__;

        /**
         * Stores the scope passed in when the producer is created.
         */
        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Address getInstance() {
            // Returns a fresh Address on each call, so no instance is shared between callers.
            return new Address();
        }

        @Override
        public boolean isImplemented() {
            // Always reports that this producer is implemented.
            return true;
        }

        @Override
        public Class<? extends Address> getEntityClass() {
            return Address.class;
        }
    }
}
