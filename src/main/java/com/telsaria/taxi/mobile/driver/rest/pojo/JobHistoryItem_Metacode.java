/*
 * Registers JobHistoryItem with the Jeta DriverAppScope. MetaProducerImpl reports JobHistoryItem
 * as its entity class and says it is implemented. It builds a new, empty JobHistoryItem on every
 * getInstance call, so no instance is shared between callers. The scope passed in is only stored.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class JobHistoryItem_Metacode implements Metacode<JobHistoryItem> {


    @Override
    public Class<JobHistoryItem> getMasterClass() {
        return JobHistoryItem.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends JobHistoryItem> getEntityClass() {
            return JobHistoryItem.class;
        }

        @Override
        public JobHistoryItem getInstance() {
            return new JobHistoryItem();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
