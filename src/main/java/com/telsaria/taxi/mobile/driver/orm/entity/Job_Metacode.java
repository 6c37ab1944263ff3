/*
 * Lets the Jeta meta framework create Job entities within DriverAppScope. getMasterClass ties this
 * metacode to Job, and the nested producer, built with a scope instance, hands out a new Job on
 * every getInstance call and reports itself as implemented.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class Job_Metacode
    implements Metacode<Job>
{
  @Override
  public Class<Job> getMasterClass()
  {
    return Job.class;
  }

  public static class MetaProducerImpl
      implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer
  {
    public DriverAppScope __scope__;

    public MetaProducerImpl( DriverAppScope __scope__ )
    {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends Job> getEntityClass()
    {
      return Job.class;
    }

    @Override
    public Job getInstance()
    {
      return new Job();
    }

    @Override
    public boolean isImplemented()
    {
      return true;
    }
  }


}
