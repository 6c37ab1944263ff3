/*
 * Jeta metadata that lets the driver app scope supply StripeCCProviderManager. Its producer
 * creates one instance the first time it is asked for one and returns that same object on every
 * later call. The Stripe client itself is still set up separately through init, so any caller
 * sharing this producer's instance also shares its client.
 */
package com.telsaria.taxi.mobile.driver.app.payment;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class StripeCCProviderManager_Metacode implements Metacode<StripeCCProviderManager> {
    @Override
    public Class<StripeCCProviderManager> getMasterClass() {
        return StripeCCProviderManager.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer {
        /**
         * Volatile so that the double-checked creation in getInstance publishes the object safely
         * to other threads.
         */
        private volatile StripeCCProviderManager instance;
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends StripeCCProviderManager> getEntityClass() {
            return StripeCCProviderManager.class;
        }

        @Override
        public StripeCCProviderManager getInstance() {
            // The outer null check avoids locking once the instance is set. The inner check under
            // the lock prevents two threads from each creating an instance.
            if (this.instance == null) {
                synchronized (this) {
                    if (this.instance == null) {
                        this.instance = new StripeCCProviderManager();
                    }
                }
            }
            return this.instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
