/*
 * Handles JOB_UPDATED for a job this device already stores. It fetches the server's copy of the
 * job and, in one database transaction, merges locally kept state into it. That state is the
 * status, the seen flag, stop-and-wait data of unchanged non-pickup stops, a bumped version and
 * execution history entries the server copy lacks. It then deletes the stored job, recreates it
 * from the merged copy and restores pickup arrival and wait state. The result is USELESS when
 * either copy is missing, UNHANDLED on a RestError and HANDLED otherwise; an SQLException is
 * rethrown unchecked.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.extra.UpdateExtraTemplatesAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

@InstructionHandler(event = InstructionType.JOB_UPDATED)
public class UpdatedJobDetailsAction extends InstructionAction
{
    /**
     * Read only to decide whether pickup stop-and-wait state is restored after the job is
     * recreated.
     */
    protected Availability availability;

    protected DbManager dbManager;

    protected Logger logger;

    protected RestManager rest;
	

    @Override
    public InstructionResult execute(final Instruction instruction)
    {
        // Checking local existence first means no REST request is made for a job this device
        // doesn't hold; the cast expects CheckJobExistsAction to return a Boolean.
        if (!(Boolean) executeAction(new CheckJobExistsAction(instruction.jobId)))
        {
            return InstructionResult.USELESS;
        }

        try
        {
            // The request runs before the transaction opens, so a RestError here returns UNHANDLED
            // without touching the database.
            final Job newJob = rest.getService(JobRestService.class).getJob(instruction.jobId);
            if (newJob == null)
            {
                return InstructionResult.USELESS;
            } else {
            	// Everything below runs inside one callInTransaction call, so the template update,
            	// delete and re-create are all made within that single transaction.
            	return dbManager.callInTransaction(new Callable<InstructionResult>() {
                    @Override
                    public InstructionResult call() throws Exception {
                        List<ExtraTemplate> templates = newJob.additionalInfo.extraTemplates;
                        executeAction(new UpdateExtraTemplatesAction(templates));

                        // The stored job is re-read with its children inside the transaction and
                        // can be gone since the existence check, which gives USELESS.
                        Job job = dbManager.cascadeQuery(Job.class, instruction.jobId);
                        if (job == null) {
                            return InstructionResult.USELESS;
                        } else {
                            // Status and seen come from the stored job, not the server, so the
                            // local workflow position survives the update.
                            newJob.status = job.status;
                            newJob.seen = job.seen;

                            // carry the stop & wait state of unchanged non-pickup stops over to the updated job
                            if (newJob.status.getId() >= JobStatus.PASSENGER_ON_BOARD.getId())
                            {
                                // Only reached when the status id is at or past
                                // PASSENGER_ON_BOARD. A stored stop matches a new stop when they
                                // are equal and their waiting time and coordinates agree, so a
                                // stop the server moved or retimed loses its stop-and-wait data.
                                for (Stop stop : job.stops)
                                {
                                    if (stop.type != StopType.PICK_UP)
                                    {
                                        for (Stop newStop : newJob.stops)
                                        {
                                            // Both addresses are dereferenced here, so every
                                            // compared stop needs a non-null address.
                                            if (stop.equals(newStop)
                                                    && Objects.equal(stop.waitingTime, newStop.waitingTime)
                                                    && Objects.equal(stop.address.latitude, newStop.address.latitude)
                                                    && Objects.equal(stop.address.longitude, newStop.address.longitude)
                                                    )
                                            {
                                                logger.i("restoring s&w state, stopId: %s, stopAndWaitFixed: %s, stopAndWaitTime: %s",
                                                        newStop.id,
                                                        stop.stopAndWaitFixed,
                                                        stop.stopAndWaitTime
                                                );
                                                newStop.stopAndWaitFixed = stop.stopAndWaitFixed;
                                                newStop.stopAndWaitTime = stop.stopAndWaitTime;
                                                newStop.arrivedTime = stop.arrivedTime;

                                                // For example, a job in PASSENGER_ON_BOARD whose
                                                // matched stop carries a stopAndWaitTime becomes
                                                // STOP_AND_WAIT; a null timer leaves the status
                                                // alone.
                                                if (newStop.stopAndWaitTime != null && newJob.status != JobStatus.STOP_AND_WAIT)
                                                {
                                                    logger.i("job has a stop with s&w timer. change status to STOP_AND_WAIT");
                                                    newJob.status = JobStatus.STOP_AND_WAIT;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The version is read from the stored VERSION column and incremented,
                            // so a stored 4 gives the recreated job 5.
                            newJob.version = ((Job) executeAction(new GetEntityColumnsAction<Job>(Job.class, instruction.jobId, new String[]{"VERSION"}))).version + 1;

                            // The server copy's RECEIVED entry, or null when it has none; this
                            // value is fixed before the loop and never updated inside it.
                            ExecutionHistory executionHistoryItem =
                                    Iterables.find(newJob.executionHistory, new Predicate<ExecutionHistory>() {
                                        @Override
                                        public boolean apply(ExecutionHistory input) {
                                            return input.status == JobStatus.RECEIVED;
                                        }
                                    }, null);

                            // restore execution history items missing from the updated job, newest first
                            List<ExecutionHistory> jobExecutionHistory = job.getExecutionHistory();
                            // The stored history is walked from last entry to first. Without a
                            // server RECEIVED entry, each stored entry is appended up to and
                            // including the stored RECEIVED one. Otherwise entries are appended
                            // until one whose status the server copy already has. For example,
                            // stored [RECEIVED, A, B] with only A on the server appends B, finds A
                            // and stops. Appended entries land at the end in reverse order.
                            for (int i = jobExecutionHistory.size() - 1; i >= 0; i--) {
                                final ExecutionHistory currentExecutionHistoryItem = jobExecutionHistory.get(i);

                                if (executionHistoryItem == null) {
                                    logger.i("updated job has no %s execution history item. " +
                                            "restoring from current job...", currentExecutionHistoryItem.status.name());

                                    newJob.executionHistory.add(currentExecutionHistoryItem);

                                    if (currentExecutionHistoryItem.status == JobStatus.RECEIVED) {
                                        break;
                                    }
                                } else {
                                    final ExecutionHistory foundState = Iterables.find(newJob.executionHistory,
                                            new Predicate<ExecutionHistory>() {
                                                @Override
                                                public boolean apply(ExecutionHistory input) {
                                                    return input.status == currentExecutionHistoryItem.status;
                                                }
                                            }, null
                                            );

                                    // A status already present marks where the two histories meet,
                                    // so older stored entries are not checked.
                                    if (foundState != null) {
                                        break;
                                    }

                                    logger.i("updated job has no %s execution history item. " +
                                            "restoring from current job...", currentExecutionHistoryItem.status.name());
                                    newJob.executionHistory.add(currentExecutionHistoryItem);
                                }
                            }

                            // The stored job is deleted before the merged copy is created under
                            // the instruction's driver id, so the two never coexist in the table.
                            executeAction(new DeleteFullJobAction(job));
                            executeAction(new CreateJobAction(instruction.driverId, newJob));

                            // For pickup-related statuses the arrival state is always restored,
                            // and stop-and-wait state only when availability allows automatic
                            // waiting time at pickup.
                            if (JobStatus.isAtPickupRelatedStatus(newJob.status))
                            {
                                executeAction(new RestorePickupArrivedStateAction(newJob));
                                if (availability.autoCalculateWaitingTimeAtPickup())
                                {
                                    executeAction(new RestorePickupStopAndWaitStateAction(newJob));
                                }
                            }

                            return InstructionResult.HANDLED;
                        }
                    }
                });
            }
        }
        catch (SQLException e)
        {
            // SQLException becomes unchecked here, while RestError from the request above is
            // turned into a result.
            throw new RuntimeException(e);
        }
        catch (RestError e)
        {
            return InstructionResult.UNHANDLED;
        }
    }
}
