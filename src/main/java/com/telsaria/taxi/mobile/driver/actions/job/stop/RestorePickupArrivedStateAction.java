/*
 * Restores a job's pickup-arrived time from the newest entry of its execution history. The write
 * itself is done by SetPickupArrivedTimeAction, and the result says whether anything was restored.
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

public class RestorePickupArrivedStateAction extends Action<Boolean> {

    protected Logger logger;

    protected Job job;

    public RestorePickupArrivedStateAction(Job job) {
        this.job = job;
    }

    @Override
    protected Boolean execute() {
        // A null job fails here with a NullPointerException.
        Preconditions.checkNotNull(job);

        // An empty history returns false quietly, without the warning logged below.
        if (ArrayUtils.isEmpty(job.executionHistory)) return false;

        ExecutionHistory lastHistoryItem = Iterables.getLast(job.executionHistory);
        // Only the last entry counts. If it is null, is not AT_PICKUP, or has no date, nothing is
        // restored, even when an earlier entry was AT_PICKUP.
        if (lastHistoryItem == null || lastHistoryItem.status != JobStatus.AT_PICKUP || lastHistoryItem.date == null) {
            logger.w("can't restore pickup arrived date, no execution history item");
            return false;
        }

        executeAction(new SetPickupArrivedTimeAction(job.id, lastHistoryItem.date));
        logger.i("restored pickup arrived at " + lastHistoryItem.date);
        return true;
    }
}
