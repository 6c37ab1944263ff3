/*
 * Fetches one past job by id from the job history REST service. It then relinks the job's
 * passengers to the job's own stop objects, so each passenger's drop-off and each stop's passenger
 * list point at the same instances. The job is returned, not saved. A RestError from the service
 * passes straight to the caller.
 */
package com.telsaria.taxi.mobile.driver.actions.job.history;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobHistoryRestService;

import java.util.Collection;
import java.util.UUID;

public class LoadJobHistoryItemAction extends DriverRestAction<Job> {
    public UUID jobId;

    public LoadJobHistoryItemAction(UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Job execute(DriverRestManager rest) throws RestError {
        Job job = rest.getService(JobHistoryRestService.class).get(jobId);
        job.version = -1;
        Collection<Passenger> passengers = job.getExistingPassengers();
        Collection<Stop> stops = job.getExistingStops();
        for (Passenger passenger : passengers) {
            // A passenger with no drop-off is skipped. A drop-off whose id matches no stop keeps
            // the object the service returned. Example: a passenger whose drop-off id equals stop
            // B's id gets dropOff replaced by stop B, and that passenger is added to stop B's
            // passengers list, which is created first if it is null.
            if (passenger.dropOff != null) {
                Optional<Stop> opt = Iterables.tryFind(stops, stop -> passenger.dropOff.id.equals(stop.id));
                if (opt.isPresent()) {
                    passenger.dropOff = opt.get();
                    if (opt.get().passengers == null) {
                        opt.get().passengers = Lists.newArrayList(passenger);
                    } else {
                        opt.get().passengers.add(passenger);
                    }
                }
            }
        }
        return job;
    }
}
