/*
 * Binds Signature to the Jeta metacode scheme: getMasterClass names the entity. MetaProducerImpl
 * holds a DriverAppScope, reports itself implemented and returns a new Signature from each
 * getInstance call.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Signature_Metacode implements Metacode<Signature> {

    @Override
    public Class<Signature> getMasterClass() {
        return Signature.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends Signature> getEntityClass() {
            return Signature.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        /**
         * The new signature has no passenger and no methods, and both primitive flags are false.
         */
        @Override
        public Signature getInstance() {
            return new Signature();
        }

    }

}
