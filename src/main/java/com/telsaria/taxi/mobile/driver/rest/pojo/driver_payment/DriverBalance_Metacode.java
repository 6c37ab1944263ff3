/*
 * Jeta metacode for DriverBalance. It reports DriverBalance as its master class and supplies a
 * producer bound to DriverAppScope, which builds DriverBalance objects on demand.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DriverBalance_Metacode implements Metacode<DriverBalance> {

    @Override
    public Class<DriverBalance> getMasterClass() {
        return DriverBalance.class;
    }

    /**
     * Implements the per-class producer interface declared in DriverAppScope_Metacode, and keeps
     * the scope it is constructed with in a public field.
     */
    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DriverBalance> getEntityClass() {
            return DriverBalance.class;
        }

        @Override
        public DriverBalance getInstance() {
            // Nothing is cached: each call returns a new DriverBalance, so two callers never share
            // one instance.
            return new DriverBalance();
        }

        @Override
        public boolean isImplemented() {
            // Returning true reports that a producer exists for this entity.
            return true;
        }
    }
}
