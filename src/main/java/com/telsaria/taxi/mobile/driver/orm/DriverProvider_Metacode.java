/*
 * Gives DriverProvider its logger, named "DriverProvider", and lets the driver app scope hand out
 * one shared DriverProvider. MetaProducerImpl builds the provider on the first getInstance call
 * under double-checked locking and returns that same object on later calls.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverProvider_Metacode implements Metacode<DriverProvider>, LogMetacode<DriverProvider> {
    @Override
    public void applyLogger(DriverProvider master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DriverProvider");
    }

    @Override
    public Class<DriverProvider> getMasterClass() {
        return DriverProvider.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer {
        public DriverAppScope __scope__;
        /**
         * Volatile so the double-checked lock publishes a fully constructed provider to other
         * threads.
         */
        private volatile DriverProvider instance;

        public MetaProducerImpl(DriverAppScope context) {
            this.__scope__ = context;
        }

        @Override
        public Class<? extends DriverProvider> getEntityClass() {
            return DriverProvider.class;
        }

        public DriverProvider getInstance() {
            if (instance == null) {
                // The second null check inside the lock stops two racing threads from each
                // building a provider.
                synchronized (MetaProducerImpl.this) {
                    if (instance == null) {
                        // Built with the plain constructor; within this class, only applyLogger
                        // assigns the logger field.
                        instance = new DriverProvider();
                    }

                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
