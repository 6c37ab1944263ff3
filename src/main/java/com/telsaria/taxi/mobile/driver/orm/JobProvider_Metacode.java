/*
 * Lets the driver app scope hand out one shared JobProvider, created on the first getInstance
 * call. Unlike the other providers here, JobProvider gets no logger and no injected fields from
 * this class.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class JobProvider_Metacode implements Metacode<JobProvider> {
    @Override
    public Class<JobProvider> getMasterClass() {
        return JobProvider.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer {
        public DriverAppScope __scope__;
        /**
         * Volatile so the double-checked locking in getInstance publishes the fully built provider
         * to other threads.
         */
        private volatile JobProvider instance;

        public MetaProducerImpl(DriverAppScope context) {
            this.__scope__ = context;
        }

        @Override
        public Class<? extends JobProvider> getEntityClass() {
            return JobProvider.class;
        }

        public JobProvider getInstance() {
            if (instance == null) {
                // The second null check inside the lock stops two racing threads from each
                // creating a JobProvider.
                synchronized (MetaProducerImpl.this) {
                    if (instance == null) {
                        instance = new JobProvider();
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
