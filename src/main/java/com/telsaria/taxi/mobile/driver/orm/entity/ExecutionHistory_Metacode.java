/*
 * Supplies ExecutionHistory metadata to the DriverAppScope meta-scope: it names the master class
 * and offers a producer that reports the entity class and builds new instances on request.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ExecutionHistory_Metacode implements Metacode<ExecutionHistory> {
    @Override
    public Class<ExecutionHistory> getMasterClass() {
        return ExecutionHistory.class;
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer {
        public DriverAppScope __scope__;

        /**
         * The scope passed in is kept in the public __scope__ field. Each getInstance call then
         * returns a fresh ExecutionHistory from its no-argument constructor, and isImplemented
         * always reports true.
         */
        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends ExecutionHistory> getEntityClass() {
            return ExecutionHistory.class;
        }

        @Override
        public ExecutionHistory getInstance() {
            return new ExecutionHistory();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
