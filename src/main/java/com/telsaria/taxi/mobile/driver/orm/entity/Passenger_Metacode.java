/*
 * Connects Passenger to the Jeta meta framework within DriverAppScope. getMasterClass names
 * Passenger, and the nested producer, holding the scope it is built with, gives Passenger as its
 * entity class and reports itself as implemented.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Passenger_Metacode
    implements Metacode<Passenger>
{
  @Override
  public Class<Passenger> getMasterClass()
  {
    return Passenger.class;
  }

  public static class MetaProducerImpl
      implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer
  {
    public DriverAppScope __scope__;

    public MetaProducerImpl( DriverAppScope __scope__ )
    {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends Passenger> getEntityClass()
    {
      return Passenger.class;
    }

    @Override
    public Passenger getInstance()
    {
      // A new passenger each call, with a null position, so it cannot be sorted until one is set.
      return new Passenger();
    }

    @Override
    public boolean isImplemented()
    {
      return true;
    }
  }


}
