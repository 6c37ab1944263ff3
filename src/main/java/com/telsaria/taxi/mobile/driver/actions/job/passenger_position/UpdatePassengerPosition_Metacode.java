/*
 * Supplies the logger for UpdatePassengerPosition through Jeta's log support. applyLogger asks the
 * provider for a logger named "UpdatePassengerPosition" and stores it in the action's logger
 * field. That field is only read when the action's database update fails, but it must be set
 * before then.
 */
package com.telsaria.taxi.mobile.driver.actions.job.passenger_position;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class UpdatePassengerPosition_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition>, LogMetacode<com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition> {

  @Override
  public Class<com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition> getMasterClass() { return com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition.class; }

  @Override
  public void applyLogger(final com.telsaria.taxi.mobile.driver.actions.job.passenger_position.UpdatePassengerPosition master, final NamedLoggerProvider<?> provider) {
    // The cast throws ClassCastException if the provider returns a logger of another type.
    master.logger = (Logger) provider.get("UpdatePassengerPosition");
  }
}
