/*
 * Recomputes a job's working hours as the time elapsed since its latest passenger-on-board
 * execution record. It saves that value through SetWorkingHoursAction when it is longer than the
 * job's as-directed hours (overtime) or shorter (undertime), and each check has its own flag. The
 * action reads two hour columns of the job, then the latest POB history item, and returns true
 * only if a write happened. The logger and time provider are filled from outside by the companion
 * metacode before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.execution.GetLastActualPobExecutionAction;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.util.Date;
import java.util.UUID;

public class CalcWorkingHoursAction extends Action<Boolean> {
    protected Logger logger;
    protected TimeProvider timeProvider;
    protected UUID jobId;
    protected boolean calcOvertime;
    protected boolean calcUndertime;

    public CalcWorkingHoursAction(UUID jobId, boolean calcOvertime, boolean calcUndertime) {
        this.jobId = jobId;
        this.calcOvertime = calcOvertime;
        this.calcUndertime = calcUndertime;
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(jobId);

        // With both flags off there is nothing to check, so it returns false before any database
        // read.
        if (!calcOvertime && !calcUndertime) {
            return false;
        }

        // Only the as-directed hour columns are requested; job.id and job.asDirectedHours are what
        // the rest of the method reads.
        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId,
                "AS_DIRECTED_HOURS", "AS_DIRECTED_HOURS_MODIFIED"));
        ExecutionHistory pobExecutionHistoryItem = actionExecutor.execute(new GetLastActualPobExecutionAction(job.id));

        // Without a POB record there is no start time to measure from, so nothing is written and
        // the result is false.
        if (pobExecutionHistoryItem == null) {
            logger.w("no POB execution history item");
            return false;
        }
        // time elapsed since the passenger went on board
        Date calculatedHours = timeProvider.millisToDate(
                timeProvider.getTimeMillis() - pobExecutionHistoryItem.date.getTime());

        boolean updated = false;
        // Durations are held as Dates built from millisecond counts. For example, a passenger who
        // boarded 3 h ago gives 10,800,000 ms; with calcOvertime on and asDirectedHours at 2 h,
        // that value is after it and is saved.
        if (calcOvertime && calculatedHours.after(job.asDirectedHours)) {
            logger.i("as directed overtime. set working hours for %d", calculatedHours.getTime());
            executeAction(new SetWorkingHoursAction(jobId, calculatedHours));
            updated = true;
        }
        // after and before exclude each other, so at most one write happens even with both flags
        // on, and a value equal to asDirectedHours triggers neither.
        if (calcUndertime && calculatedHours.before(job.asDirectedHours)) {
            logger.i("as directed regulation time. set working hours for %d", calculatedHours.getTime());
            executeAction(new SetWorkingHoursAction(jobId, calculatedHours));
            updated = true;
        }

        return updated;
    }
}
