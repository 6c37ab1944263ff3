/*
 * Registers ExtraTemplate with the DriverAppScope meta-scope: it names the master class and offers
 * a producer that reports the entity class and creates instances.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ExtraTemplate_Metacode implements Metacode<ExtraTemplate> {
    @Override
    public Class<ExtraTemplate> getMasterClass() {
        return ExtraTemplate.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer {
        public DriverAppScope __scope__;

        /**
         * The scope passed in is kept in the public __scope__ field; getInstance returns a new
         * ExtraTemplate on every call, and isImplemented is always true.
         */
        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ExtraTemplate> getEntityClass() {
            return ExtraTemplate.class;
        }

        @Override
        public ExtraTemplate getInstance() {
            return new ExtraTemplate();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
