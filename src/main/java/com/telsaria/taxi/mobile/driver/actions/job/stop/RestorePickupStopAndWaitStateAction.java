/*
 * Restarts the pickup stop-and-wait timer for a job when the newest execution history entry is
 * AT_PICKUP, using that entry's date as the start. The timer action comes from the MetaFactory in
 * factory, so factory must be set before execute runs. The result is true only when the timer
 * action returns a non-null date.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.Date;
import java.util.UUID;

public class RestorePickupStopAndWaitStateAction extends Action<Boolean> {

    /**
     * Builds the timer action from a job id and a start date. Because it is set from outside, the
     * action can be created within a scope.
     */
    interface MetaFactory {
        StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId, Date dateTimerStarted);
    }

    protected MetaFactory factory;

    protected Logger logger;

    protected Job job;

    public RestorePickupStopAndWaitStateAction(Job job) {
        this.job = job;
    }

    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(job);

        if (ArrayUtils.isEmpty(job.executionHistory)) return false;

        ExecutionHistory lastHistoryItem = Iterables.getLast(job.executionHistory);
        // Unlike the arrived-state restore, a null date on the entry is not rejected here but
        // passed on to the timer action.
        if (lastHistoryItem != null && lastHistoryItem.status == JobStatus.AT_PICKUP) {
            Date date = executeAction(
                    factory.getStartPickupStopAndWaitTimerAction(job.id, lastHistoryItem.date)
            );
            if (date != null) {
                logger.i("restored pickup stopAndWaitTime at " + date);
                return true;
            }
        }

        // This is reached when the last entry is not AT_PICKUP or when the timer action returned
        // null, so the message covers more than a missing history item.
        logger.w("can't restore pickup stopAndWaitTime, no execution history item");
        return false;
    }
}
