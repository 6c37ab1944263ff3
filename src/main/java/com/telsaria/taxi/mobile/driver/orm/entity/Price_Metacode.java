/*
 * Binds Price to the Jeta metacode scheme: getMasterClass names Price. The nested MetaProducerImpl
 * keeps the DriverAppScope it was built with in a public field, reports itself implemented and
 * hands out a new empty Price on each getInstance call.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Price_Metacode implements Metacode<Price> {

    @Override
    public Class<Price> getMasterClass() {
        return Price.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Price> getEntityClass() {
            return Price.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        /**
         * Each call builds a separate instance with every field unset except the defaults declared
         * in Price.
         */
        @Override
        public Price getInstance() {
            return new Price();
        }

    }

}
