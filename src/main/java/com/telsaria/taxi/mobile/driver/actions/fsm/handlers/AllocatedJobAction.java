/*
 * Handles JOB_ALLOCATED and JOB_OFFERED instructions by fetching the job from JobRestService and
 * settling its status from the instruction details and its execution history. The job is then
 * stored with CreateJobAction, and pickup state is restored when the status calls for it. A newly
 * allocated job also gets follow-up instructions and history entries. The result is USELESS for
 * redundant, already stored or inactive jobs, UNHANDLED when the REST call fails, and HANDLED once
 * a job is stored.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import android.content.SharedPreferences;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckDriverHasOfferAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.CreateJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.DeleteDriverOffersAction;
import com.telsaria.taxi.mobile.driver.actions.job.ProcessAdditionalInfoAction;
import com.telsaria.taxi.mobile.driver.actions.job.SaveExecutionHistoryAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupArrivedStateAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.RestorePickupStopAndWaitStateAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.DeleteRankIfExistsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.ALLOCATED;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.AT_PICKUP;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.DRIVER_ON_WAY;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.OFFERED;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.RECEIVED;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.SEEN;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.TAKEN;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.UNALLOCATED;
import static com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus.isDoneRelatedStatus;

@InstructionHandler(event = {InstructionType.JOB_ALLOCATED, InstructionType.JOB_OFFERED})
public class AllocatedJobAction extends InstructionAction {
    protected InstructionManager fsm;
    protected DbManager dbManager;
    // Decides whether the pickup stop-and-wait state is restored alongside the arrived state.
    protected Availability availability;
    protected PerformInstructionAction performInstructionAction;
    // Source of the JobRestService used by requestJob.
    protected RestManager rest;
    protected TimeProvider timeProvider;
    // Holds the passenger text delay copied from the job's additional info.
    protected SharedPreferences prefs;
    // Set by AllocatedJobAction_Metacode.applyLogger under the name "AllocatedJobAction".
    protected Logger logger;

    @Override
    public InstructionResult execute(final Instruction instruction) {
        // A local copy of the job normally makes the instruction redundant; a copy in OFFERED or
        // TAKEN status is excluded from this check, so processing continues.
        if (checkJobExistsWithIgnoreStatuses(instruction.jobId, Lists.newArrayList(OFFERED, TAKEN))) {
            return InstructionResult.USELESS;
        }

        final boolean offerJob = instruction.type == InstructionType.JOB_OFFERED;
        // An offer is dropped while the driver already holds one, whereas allocations skip this
        // check.
        if (offerJob && executeAction(new CheckDriverHasOfferAction(instruction.driverId))) {
            return InstructionResult.USELESS;
        }

        Job job;
        try {
            job = requestJob(instruction);
            // For offers, details must be non-null because contains is called on it. Example:
            // details "12345;quotation=false" gives quotation false.
            final boolean quotation = offerJob && !instruction.details.contains("quotation=false");
            // This runs before jobActive is computed, so the done-status check below sees OFFERED
            // instead of UNALLOCATED for a non-quotation offer.
            if (job != null && offerJob && !quotation && job.status == UNALLOCATED) {
                job.status = OFFERED;
            }
        } catch (RestError restError) {
            // Nothing is deleted or stored on a network failure, because the method returns before
            // those steps.
            logger.w("Network problems. Can't get allocated job.");
            return InstructionResult.UNHANDLED;
        }

        // A null job from the service counts as inactive.
        final boolean jobActive = job != null && !isDoneRelatedStatus(job.status);

        // For allocations these two deletions run even when the job is null or inactive; the offer
        // deletion receives true in that case.
        if (!offerJob) {
            executeAction(new DeleteDriverOffersAction(instruction.driverId, !jobActive));
            executeAction(new DeleteRankIfExistsAction(instruction.driverId, DriverStatus.ONLINE));
        }

        // Only an active job that is not already stored locally goes on to be prepared and
        // created.
        if (jobActive && !executeAction(new CheckJobExistsAction(job.id))) {
            if (job.additionalInfo != null) {
                executeAction(new ProcessAdditionalInfoAction(job.additionalInfo));

                // The key is removed when the delay is null, so a value left from an earlier job
                // does not survive. apply writes in memory at once and persists asynchronously.
                final SharedPreferences.Editor editor = prefs.edit();
                if (job.additionalInfo.textToPassengerAccessDelay != null) {
                    editor.putInt("TEXT_TO_PASSENGER_ACCESS_DELAY", job.additionalInfo.textToPassengerAccessDelay);
                } else {
                    editor.remove("TEXT_TO_PASSENGER_ACCESS_DELAY");
                }
                editor.apply();
            }

            // Example: a history of [ALLOCATED] gives newJob true, while [ALLOCATED, RECEIVED] or
            // a null history gives false.
            final boolean newJob = job.executionHistory != null && job.executionHistory.size() == 1
                    && ((List<ExecutionHistory>) job.executionHistory).get(0).status == ALLOCATED;
            final boolean lineJob = BooleanUtils.isTrue(job.lineJob);
            prepareJob(instruction, job, offerJob, newJob, lineJob);

            // Unlike quotation, this check tolerates null details. It matches any details
            // containing the substring "autoOnWay".
            final boolean autoOnWay = instruction.details != null && instruction.details.contains("autoOnWay");
            // This runs after prepareJob, so it overrides the PASSENGER_ON_BOARD or OFFERED status
            // set there.
            if (newJob && autoOnWay) {
                job.status = DRIVER_ON_WAY;
            }
            // The job is stored only after its status is final, so the restore actions below see
            // the stored status.
            executeAction(new CreateJobAction(instruction.driverId, job));

            if (JobStatus.isAtPickupRelatedStatus(job.status)) {
                executeAction(new RestorePickupArrivedStateAction(job));

                // Stop-and-wait is restored only when Availability enables automatic waiting-time
                // calculation, and only after the arrived state has been restored.
                if (availability.autoCalculateWaitingTimeAtPickup()) {
                    executeAction(new RestorePickupStopAndWaitStateAction(job));
                }
            }

            // Only new allocations reach this block. It queues JOB_RECEIVED and records RECEIVED
            // history, then adds DRIVER_ON_WAY and PASSENGER_ON_BOARD follow-ups when their flags
            // are set.
            if (newJob && !offerJob) {
                performInstructionAction.addInstruction(instruction.driverId, job.id, InstructionType.JOB_RECEIVED);
                executeAction(new SaveExecutionHistoryAction(job.id, JobStatus.RECEIVED));

                if (autoOnWay) {
                    executeAction(new SaveExecutionHistoryAction(job.id, JobStatus.DRIVER_ON_WAY));
                    performInstructionAction.addInstruction(instruction.driverId, job.id, InstructionType.DRIVER_ON_WAY);
                }
                if (lineJob) {
                    performInstructionAction.addInstruction(instruction.driverId, job.id, InstructionType.DRIVER_PASSENGER_ON_BOARD);
                }
            }

            return InstructionResult.HANDLED;
        }
        // Reached for a null, done or already stored job; no job is created in that case.
        return InstructionResult.USELESS;
    }

    // Parses the first ';'-separated field of details as epoch milliseconds. Example:
    // "12345;quotation=false" gives new Date(12345). A non-numeric first field throws
    // NumberFormatException.
    protected void setOfferJobDate(final Job job, final Instruction instruction) {
        final Date jobDate = new Date(Long.parseLong(instruction.details.split(";")[0]));
        job.jobDate = jobDate;
    }

    // The steps run in order, each able to override the one before. A new line job becomes
    // PASSENGER_ON_BOARD, an offer becomes OFFERED, and DRIVER_ON_WAY whose last history entry is
    // AT_PICKUP becomes AT_PICKUP. A SEEN entry on a non-new job sets seen, and DRIVER_ON_WAY
    // without RECEIVED history records RECEIVED.
    protected void prepareJob(final Instruction instruction, final Job job, final boolean offerJob, final boolean newJob, final boolean lineJob) {
        if (newJob && lineJob) {
            job.status = JobStatus.PASSENGER_ON_BOARD;
        }

        // Any offer ends up OFFERED whatever the server sent, including a line job just set to
        // PASSENGER_ON_BOARD.
        if (offerJob) {
            job.status = OFFERED;
            setOfferJobDate(job, instruction);
        }

        if (job.status == DRIVER_ON_WAY && ArrayUtils.hasElements(job.executionHistory, 1)) {
            final ExecutionHistory last = Iterables.getLast(job.executionHistory);
            // Example: status DRIVER_ON_WAY with history [ALLOCATED, RECEIVED, AT_PICKUP] becomes
            // AT_PICKUP.
            if (last != null && last.status == AT_PICKUP) {
                job.status = AT_PICKUP;
            }
        }

        // New jobs are skipped because their single entry is ALLOCATED, so it cannot be SEEN.
        if (!newJob && job.executionHistory != null && Iterables.tryFind(job.executionHistory, new Predicate<ExecutionHistory>() {
            @Override
            public boolean apply(final ExecutionHistory input) {
                return input.status == SEEN;
            }
        }).isPresent()) {
            job.seen = true;
        }

        // This adds the RECEIVED entry that a job already on its way would otherwise lack.
        if (job.status == DRIVER_ON_WAY && !Iterables.tryFind(job.executionHistory, new Predicate<ExecutionHistory>() {
            @Override
            public boolean apply(final ExecutionHistory executionHistory) {
                return executionHistory.status == RECEIVED;
            }
        }).isPresent()) {
            executeAction(new SaveExecutionHistoryAction(job.id, RECEIVED));
        }
    }

    // Chooses among three endpoints. A quotation offer uses getOffer, an offer with
    // "quotation=false" uses getExistingOffer, and an allocation uses getJob. quotation is
    // recomputed here exactly as in execute.
    protected Job requestJob(final Instruction instruction) throws RestError {
        final JobRestService service = rest.getService(JobRestService.class);
        final boolean offerJob = instruction.type == InstructionType.JOB_OFFERED;
        final boolean quotation = offerJob && !instruction.details.contains("quotation=false");
        return offerJob ? quotation ? service.getOffer(instruction.jobId) : service.getExistingOffer(instruction.jobId)
                : service.getJob(instruction.jobId);
    }

    // A protected hook so subclasses can change which local statuses count as an existing job.
    protected boolean checkJobExistsWithIgnoreStatuses(UUID jobId, Collection<JobStatus> ignoreStatuses) {
        return executeAction(new CheckJobExistsAction(jobId, ignoreStatuses));
    }
}
