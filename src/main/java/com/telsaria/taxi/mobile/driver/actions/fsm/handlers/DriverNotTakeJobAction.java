/*
 * Serves both the driver-not-take-job and job-taken instructions, and the path that goes ahead
 * ends by deleting the whole job. Both stop as USELESS when the job does not exist. A not-take
 * instruction is first queued through performInstructionAction; a job-taken instruction deletes
 * only when the job's status is not one JobStatus counts as doing-job related.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.GetJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = {InstructionType.DRIVER_NOT_TAKE_JOB, InstructionType.JOB_TAKEN})
public class DriverNotTakeJobAction extends InstructionAction {
    protected DbManager dbManager;
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // The existence check's result is unboxed here, so it must be a non-null Boolean.
        if (!(Boolean) executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        if (instruction.type == InstructionType.DRIVER_NOT_TAKE_JOB) {
            // Only the refusal is queued again; a JOB_TAKEN instruction adds no instruction of its
            // own.
            performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_NOT_TAKE_JOB);
        } else if ((instruction.type == InstructionType.JOB_TAKEN)) {
            JobStatus status = executeAction(new GetJobStatusAction(instruction.jobId));
            // A job the driver is working on is kept, so the job-taken notice is treated as
            // USELESS.
            if (JobStatus.isDoingJobRelatedStatus(status)) {
                return InstructionResult.USELESS;
            }
        }

        // Reached by DRIVER_NOT_TAKE_JOB whenever the job exists, and by JOB_TAKEN only when the
        // status check did not return.
        executeAction(new DeleteFullJobAction(instruction.jobId));

        return InstructionResult.HANDLED;
    }
}
