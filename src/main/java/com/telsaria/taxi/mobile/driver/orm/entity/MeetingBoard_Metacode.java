/*
 * Registers MeetingBoard with the Jeta meta framework for DriverAppScope. The metacode names
 * MeetingBoard as its master class, and the nested producer takes the scope at construction,
 * returns MeetingBoard as its entity class and reports itself as implemented.
 */
package com.telsaria.taxi.mobile.driver.orm.entity;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class MeetingBoard_Metacode
    implements Metacode<MeetingBoard>
{
  @Override
  public Class<MeetingBoard> getMasterClass()
  {
    return MeetingBoard.class;
  }

  public static class MetaProducerImpl
      implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer
  {
    public DriverAppScope __scope__;

    public MetaProducerImpl( DriverAppScope __scope__ )
    {
      this.__scope__ = __scope__;
    }

    @Override
    public Class<? extends MeetingBoard> getEntityClass()
    {
      return MeetingBoard.class;
    }

    @Override
    public MeetingBoard getInstance()
    {
      // Each call builds a new board, whose constructor already assigns an id.
      return new MeetingBoard();
    }

    @Override
    public boolean isImplemented()
    {
      return true;
    }
  }


}
