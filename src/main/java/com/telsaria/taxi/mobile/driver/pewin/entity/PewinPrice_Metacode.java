/*
 * Registers PewinPrice with the Jeta metacode framework. It also provides a producer, bound to an
 * ExtAppScope, that reports itself as implemented, names PewinPrice as its entity class and
 * creates a PewinPrice on each getInstance call.
 */
package com.telsaria.taxi.mobile.driver.pewin.entity;

import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class PewinPrice_Metacode implements Metacode<PewinPrice> {
    @Override
    public Class<PewinPrice> getMasterClass() {
        return PewinPrice.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer {
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends PewinPrice> getEntityClass() {
            return PewinPrice.class;
        }

        @Override
        public PewinPrice getInstance() {
            return new PewinPrice();
        }

    }

}
