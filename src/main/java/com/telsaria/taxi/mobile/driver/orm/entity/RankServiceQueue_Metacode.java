/*
 * Binds RankServiceQueue to the Jeta metacode scheme: getMasterClass names the entity.
 * MetaProducerImpl, tied to a DriverAppScope, reports itself implemented and creates the
 * instances.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class RankServiceQueue_Metacode implements Metacode<RankServiceQueue> {

    @Override
    public Class<RankServiceQueue> getMasterClass() {
        return RankServiceQueue.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends RankServiceQueue> getEntityClass() {
            return RankServiceQueue.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        /**
         * Each call returns a new queue with queueId, name, position and rankZone all null.
         */
        @Override
        public RankServiceQueue getInstance() {
            return new RankServiceQueue();
        }

    }

}
