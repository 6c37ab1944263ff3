/*
 * Handles a driver drop-in-10 instruction: if the job exists, the instruction is queued through
 * performInstructionAction and the job status becomes DROP_IN_10, giving HANDLED; otherwise the
 * result is USELESS and nothing changes.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = InstructionType.DRIVER_DROP_IN_10)
public class DropIn10Action extends InstructionAction {
    /**
     * Its only dependency, because every job read and write here goes through separate actions.
     */
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // The existence check's result is unboxed here, so it must be a non-null Boolean.
        if (!(Boolean) executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        // Queued with no extra details; the status update follows on the same path.
        performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_DROP_IN_10);
        executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.DROP_IN_10));

        return InstructionResult.HANDLED;
    }

}
