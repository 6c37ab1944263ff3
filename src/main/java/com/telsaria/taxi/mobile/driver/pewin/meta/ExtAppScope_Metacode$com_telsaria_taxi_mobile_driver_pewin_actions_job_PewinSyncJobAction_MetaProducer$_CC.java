/*
 * Static helpers for the sync-job producer interface. Each $default$getInstance takes a producer
 * as its first argument, passes the remaining arguments unchanged and in the same order to the
 * matching getInstance overload on that producer, and returns the action typed as the base
 * SyncJobAction.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;

import java.util.UUID;

public final class ExtAppScope_Metacode$com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer$_CC {
  /**
   * The shortest overload hands over only the job id and the candidate flag, so the gps and save
   * flags are left to the producer's two-argument getInstance.
   */
  public static SyncJobAction $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer producer, UUID jobId, boolean unassingCandidates) {
    return producer.getInstance(jobId, unassingCandidates);
  }

  public static SyncJobAction $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer producer, UUID jobId, boolean unassingCandidates, boolean useGps, boolean saveOriginalToDB) {
    return producer.getInstance(jobId, unassingCandidates, useGps, saveOriginalToDB);
  }

  /**
   * The widest overload also passes the account and driver service, ahead of the three flags.
   */
  public static SyncJobAction $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer producer, UUID jobId, Account account, Service driverService, boolean unassingCandidates, boolean useGps, boolean saveOriginalToDB) {
    return producer.getInstance(jobId, account, driverService, unassingCandidates, useGps, saveOriginalToDB);
  }
}
