/*
 * Lets the Jeta meta framework supply PassengerChatSyncTime objects in DriverAppScope. The
 * metacode names the master class, and the nested producer, given a scope when built, reports
 * PassengerChatSyncTime as its entity class, claims to be implemented and creates a new instance
 * on each getInstance call.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class PassengerChatSyncTime_Metacode
    implements Metacode<PassengerChatSyncTime>
{
  @Override
  public Class<PassengerChatSyncTime> getMasterClass()
  {
    return PassengerChatSyncTime.class;
  }

  public static class MetaProducerImpl
      implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer
  {
    public DriverAppScope __scope__;

    public MetaProducerImpl( DriverAppScope __scope__ )
    {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends PassengerChatSyncTime> getEntityClass()
    {
      return PassengerChatSyncTime.class;
    }

    @Override
    public PassengerChatSyncTime getInstance()
    {
      // Returns a bare record with no job, driver or time, unlike create, which fills those in.
      return new PassengerChatSyncTime();
    }

    @Override
    public boolean isImplemented()
    {
      return true;
    }
  }


}
