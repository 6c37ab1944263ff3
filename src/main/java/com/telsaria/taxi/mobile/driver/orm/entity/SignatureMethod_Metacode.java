/*
 * Binds SignatureMethod to the Jeta metacode scheme: getMasterClass names the entity.
 * MetaProducerImpl, created with a DriverAppScope kept in __scope__, reports itself implemented
 * and builds new instances.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SignatureMethod_Metacode implements Metacode<SignatureMethod> {

    @Override
    public Class<SignatureMethod> getMasterClass() {
        return SignatureMethod.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends SignatureMethod> getEntityClass() {
            return SignatureMethod.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        /**
         * Each call returns a fresh method with skipped false and no signature attached.
         */
        @Override
        public SignatureMethod getInstance() {
            return new SignatureMethod();
        }

    }

}
