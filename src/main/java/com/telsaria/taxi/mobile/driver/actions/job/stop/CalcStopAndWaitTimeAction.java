/*
 * Ends a running stop-and-wait period on a job's stop and adds the elapsed whole minutes to that
 * stop's waiting time. The stop is either passed in or found as the first of the job's stops with
 * stopAndWaitTime set. The end moment is eventTs, which defaults to the static time provider's
 * clock. execute returns false when no such stop exists and true otherwise. When minutes were
 * added, it also runs UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false) in the same
 * transaction.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobModifiedAndPriceRecalculatedAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.Lazy;

public class CalcStopAndWaitTimeAction extends Action<Boolean> {

  protected DbManager dbManager;
  /**
   * Static and filled by MetaHelper.injectStatic in the static block below; the constructors
   * without an eventTs read it.
   */
  static Lazy<TimeProvider> timeProvider;

  private UUID jobId;
  private long eventTs;
  private Stop stopAndWaitStop;

  static {
    MetaHelper.injectStatic(CalcStopAndWaitTimeAction.class);
  }

  public CalcStopAndWaitTimeAction(UUID jobId) {
    // The end time is taken when the action is constructed, not when execute later runs.
    this(jobId, timeProvider.get().getTimeMillis());
  }

  public CalcStopAndWaitTimeAction(UUID jobId, long eventTs) {
    this.jobId = jobId;
    this.eventTs = eventTs;
  }

  public CalcStopAndWaitTimeAction(UUID jobId, Stop stopAndWaitStop) {
    this(jobId);
    this.stopAndWaitStop = stopAndWaitStop;
  }

  public CalcStopAndWaitTimeAction(UUID jobId, long eventTs, Stop stopAndWaitStop) {
    this(jobId, eventTs);
    this.stopAndWaitStop = stopAndWaitStop;
  }

  @Override
  protected Boolean execute() {
    Preconditions.checkNotNull(jobId);

    try {
      return dbManager.callInTransaction(new Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
          // The first stop in query order that has stopAndWaitTime wins, and it is stored in the
          // field.
          if (stopAndWaitStop == null) {
            List<Stop> stops = dbManager.getDao(Stop.class).queryBuilder().where().eq("JOB_ID", jobId).query();
            for (Stop stop : stops) {
              if (stop.stopAndWaitTime != null) {
                stopAndWaitStop = stop;
                break;
              }
            }
          }

          if (stopAndWaitStop == null)
            return false;//stop and wait time wasn't set

          int stopWaitingTime = Optional.fromNullable(stopAndWaitStop.waitingTime).or(0);
          // The cast applies to the millisecond difference before both integer divisions, so
          // partial minutes are dropped. Example: 150000 ms gives 150 s and then 2 min, while
          // 59000 ms gives 0.
          int currentWaitingTime = (int) (eventTs - stopAndWaitStop.stopAndWaitTime.getTime()) / 1000 / 60;
          int newWaitingTime = stopWaitingTime + currentWaitingTime;

          UpdateBuilder<Stop, UUID> ub = dbManager.getDao(Stop.class).updateBuilder();
          ub.updateColumnValue("STOP_AND_WAIT_TIME", null);
          ub.updateColumnValue("STOP_AND_WAIT_FIXED", false);
          // Only a gain of at least one full minute writes WAITING_TIME and runs the recalculation
          // action. Example: a null waitingTime plus 3 elapsed minutes stores 3.
          if (newWaitingTime > stopWaitingTime) {
            ub.updateColumnValue("WAITING_TIME", newWaitingTime != 0 ? newWaitingTime : null);
            executeAction(new UpdateJobModifiedAndPriceRecalculatedAction(jobId, true, false));
          }
          // The stop-and-wait fields are cleared whether or not any minutes were added.
          ub.where().idEq(stopAndWaitStop.id);
          ub.update();

          return true;
        }
      });
    } catch (SQLException ex) {
      throw new RuntimeException(ex);
    }
  }
}
