/*
 * Works out the time from which a stop's stop-and-wait period counts. It starts from the given
 * event date or the time provider's current date. It then loads only ASAP and JOB_DATE of the job
 * and TYPE of the stop. For a pickup on a job that is not ASAP and is booked later than that time,
 * it moves the time forward to the job date.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;

import java.util.Date;
import java.util.UUID;

public class GetStopAndWaitTsAction extends Action<Date> {
    /**
     * Set through injection and read only when no event date was passed in.
     */
    protected TimeProvider timeProvider;

    protected UUID jobId;
    protected UUID stopId;
    protected Date eventDate;

    public GetStopAndWaitTsAction(UUID jobId, UUID stopId) {
        this.jobId = jobId;
        this.stopId = stopId;
    }

    public GetStopAndWaitTsAction(UUID jobId, UUID stopId, Date eventDate) {
        this(jobId, stopId);
        this.eventDate = eventDate;
    }

    @Override
    protected Date execute() {
        Preconditions.checkNotNull(jobId);
        Preconditions.checkNotNull(stopId);

        // The field itself is overwritten, so a second execute on the same instance reuses the
        // first computed date.
        if (eventDate == null)
            eventDate = timeProvider.getDate();

        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, new String[]{"ASAP", "JOB_DATE"}));
        // A missing job or a missing stop gives null instead of a timestamp.
        if (job == null) {
            return null;
        }

        Stop stop = executeAction(new GetEntityColumnsAction<>(Stop.class, stopId, new String[]{"TYPE"}));
        return (stop != null) ? getStopAndWaitTs(job, stop) : null;
    }

    protected Date getStopAndWaitTs(Job job, Stop stop) {
        // Example with the event at 10:00, a PICK_UP stop, asap false and jobDate 10:15: the
        // result is 10:15. With jobDate 09:50 it stays 10:00, and stops of other types always keep
        // the event date.
        if (stop.type == StopType.PICK_UP && BooleanUtils.isNotTrue(job.asap) && job.jobDate.after(eventDate)) {
            eventDate = job.jobDate;
        }

        return eventDate;
    }
}
