/*
 * Adds a stop to a job and syncs it through SyncJobAction's flow. getVolatileJob records the job's
 * MODIFIED flag and the price's RECALCULATED flag, saves the stop locally, and returns the job
 * with its stops. On success the persist overrides store the server's taximeter and price while
 * restoring the recorded flags. A RestError instead deletes the new stop, restores RECALCULATED
 * and is rethrown.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.SyncJobRequest;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class CommitNewStopAction extends SyncJobAction {
  protected Logger logger;

  protected Stop stop;

  public CommitNewStopAction(UUID jobId, Stop stop) {
    super(jobId, true, true, true);
    this.stop = stop;
  }

  @Override
  protected Job doRequest(DriverRestManager rest, SyncJobRequest request) throws RestError {
    try {
      return super.doRequest(rest, request);
    } catch (RestError ex) {
      // The stop saved in getVolatileJob is deleted and RECALCULATED is reset before the same
      // RestError is rethrown to the caller.
      logger.w("failed to commit new stop. mark as deleted");
      executeAction(new DeleteJobStopAction(jobId, stop.id));
      rollbackRecalculationState();
      throw ex;
    }
  }

  protected void rollbackRecalculationState() {
    logger.v("rollbackRecalculationState()");
    try {
      UpdateBuilder<Price, UUID> ub = dbManager.getDao(Price.class).updateBuilder();
      // Uses priceId and the flag captured in getVolatileJob; both are still null if that method
      // returned before capturing them.
      ub.updateColumnValue("RECALCULATED", priceRecalculatedStateBeforeSaveStop);
      ub.where().idEq(priceId);
      ub.update();
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * These snapshots are set by getVolatileJob before SaveStopAction runs and are read by the
   * rollback and persist overrides. Each run overwrites them.
   */
  protected Boolean jobModifiedStateBeforeSaveStop;
  protected Boolean priceRecalculatedStateBeforeSaveStop;
  protected UUID priceId;

  @Override
  protected Job getVolatileJob(UUID jobId) throws SQLException {
    Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, "ID", "MODIFIED", "PRICE_ID"));
    // A missing job returns null before anything is captured or saved.
    if (job == null) return null;

    jobModifiedStateBeforeSaveStop = job.modified;
    priceId = job.price.id;

    job.price = null;
    Price price = executeAction(new GetEntityColumnsAction<Price>(Price.class, priceId, "RECALCULATED"));
    // A missing price row returns null after the modified flag and priceId are captured but before
    // the stop is saved.
    if (price == null) return null;

    priceRecalculatedStateBeforeSaveStop = price.recalculated;

    // The stop is saved only after both snapshots exist; the job's stops are then re-read so they
    // include it.
    executeAction(new SaveStopAction(jobId, stop));
    job.stops = getVolatileStops(jobId);

    return job;
  }

  @Override
  protected void persistJobResult(Job job, Job syncResult) throws SQLException {
    //restore original modified state
    UpdateBuilder<Job, UUID> jb = dbManager.getDao(Job.class).updateBuilder();
    jb.updateColumnValue("MODIFIED", jobModifiedStateBeforeSaveStop);
    jb.updateColumnValue("TAXIMETER", syncResult.taximeter);
    jb.where().idEq(jobId);
    jb.update();
  }

  @Override
  protected void persistPriceResult(Job job, Job syncResult) throws SQLException {
    // The recorded RECALCULATED value is set on job.price and estimated is forced to false on the
    // server price, both before apply merges the server price in.
    job.price.recalculated = priceRecalculatedStateBeforeSaveStop;
    syncResult.price.estimated = false;
    setupPaymentTypeForPrice(job, syncResult);
    job.price.apply(syncResult.price);
    dbManager.getDao(Price.class).update(job.price);
  }
}
