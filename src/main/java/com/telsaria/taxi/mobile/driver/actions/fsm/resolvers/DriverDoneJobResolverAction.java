/*
 * Checks a pending job-ending instruction (unallocate, cancel or finish) against a newly arrived
 * job event. An event for another job returns RESOLVED. A JOB_UPDATED event for the same job reads
 * the job's stored status, rolls it back from a pending state and returns UNRESOLVED. Any other
 * listed event for the same job returns USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.resolvers;

import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResolver;
import com.telsaria.taxi.mobile.driver.fsm.ResolverAction;
import com.telsaria.taxi.mobile.driver.fsm.ResolverResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

@InstructionResolver(
        event = {
                InstructionType.JOB_UNALLOCATED, InstructionType.JOB_CANCELLED, InstructionType.JOB_FINISHED,
                InstructionType.JOB_UPDATED, InstructionType.JOB_FINISH_CONFIRM, InstructionType.JOB_CANCEL_CONFIRM,
                InstructionType.JOB_DECLINE_CONFIRM
        },
        instruction = {
                InstructionType.JOB_UNALLOCATED, InstructionType.JOB_CANCELLED, InstructionType.JOB_FINISHED
        }
)
public class DriverDoneJobResolverAction extends ResolverAction {
    @Override
    protected ResolverResult execute(Instruction event, Instruction instruction) {
        // An event about another job doesn't bear on this instruction, so it returns RESOLVED
        // without touching the database.
        if (!event.jobId.equals(instruction.jobId))
            return ResolverResult.RESOLVED;

        if (event.type == InstructionType.JOB_UPDATED) {
            UUID jobId = instruction.jobId;
            // Only the status column is loaded, since the rollback needs nothing else.
            String[] columns = {"STATUS"};

            Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, columns));
            // If the job is no longer stored, there is nothing to roll back.
            if (job == null)
                return ResolverResult.USELESS;

            // roll the job back from its pending status
            JobStatus status =
                    job.status == JobStatus.DECLINING ? JobStatus.ALLOCATED :
                            job.status == JobStatus.CANCELING ? JobStatus.AT_PICKUP : JobStatus.PASSENGER_ON_BOARD;
            // The status written is chosen just above: DECLINING becomes ALLOCATED, CANCELING
            // becomes AT_PICKUP, and any other status becomes PASSENGER_ON_BOARD.
            executeAction(new UpdateJobStatusAction(jobId, status));
            return ResolverResult.UNRESOLVED;
        }

        // Unallocate, cancel, finish and the three confirm events for the same job all end here.
        return ResolverResult.USELESS;
    }
}
