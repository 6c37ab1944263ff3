/*
 * A single static helper that passes a job id and a Stop to the given commit-new-stop producer's
 * getInstance, and returns the created action typed as the base CommitNewStopAction.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.UUID;

public final class ExtAppScope_Metacode$com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer$_CC {
  public static CommitNewStopAction $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer producer, UUID jobId, Stop stop) {
    return producer.getInstance(jobId, stop);
  }
}
