/*
 * Supplies Jeta metadata for Stop. getMasterClass names Stop. The nested producer is built with a
 * DriverAppScope, reports Stop as its entity class and creates a new Stop on every getInstance
 * call.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Stop_Metacode implements Metacode<Stop> {

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer {
    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends Stop> getEntityClass() {
      return (Class<? extends Stop>)Stop.class;
        }

    /**
     * The stored scope is not used here. Each call returns a separate, empty Stop with every field
     * unset.
     */
    @Override
    public Stop getInstance() {
      return new Stop();
        }

    @Override
    public boolean isImplemented() {
      return true;
        }
  }

  @Override
  public Class<Stop> getMasterClass() {
    return Stop.class;
  }
}
