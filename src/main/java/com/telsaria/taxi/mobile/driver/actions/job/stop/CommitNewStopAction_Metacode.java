/*
 * Wires CommitNewStopAction into the framework. applyLogger gives each instance a logger named
 * "CommitNewStopAction". MetaProducerImpl lets DriverAppScope create instances from a job id and a
 * stop, with a new action built on every getInstance call, and isImplemented always returns true.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CommitNewStopAction_Metacode implements Metacode<CommitNewStopAction>, LogMetacode<CommitNewStopAction> {

  @Override
  public Class<CommitNewStopAction> getMasterClass() {
    return CommitNewStopAction.class;
  }

  @Override
  public void applyLogger(CommitNewStopAction master, NamedLoggerProvider<?> provider) {
    // The cast requires the provider to return the app's Logger type; any other type throws
    // ClassCastException.
    master.logger = (Logger) provider.get("CommitNewStopAction");
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer {

    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope __scope__) {
      this.__scope__ = __scope__;
    }
    @Override
    public Class<? extends CommitNewStopAction> getEntityClass() {
      return CommitNewStopAction.class;
    }

    @Override
    public CommitNewStopAction getInstance(UUID jobId, Stop stop) {
      return new CommitNewStopAction(jobId, stop);
    }

    @Override
    public boolean isImplemented() {
      return true;
    }
  }

}
