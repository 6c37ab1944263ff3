/*
 * Handles a driver-takes-job instruction: if the job exists, the instruction is queued through
 * performInstructionAction and the job status becomes TAKEN, giving HANDLED; otherwise nothing
 * changes and the result is USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = InstructionType.DRIVER_TAKES_JOB)
public class DriverTakesJobAction extends InstructionAction {
    /**
     * Filled by the generated metacode from ChinaAppScope.
     */
    protected DbManager dbManager;
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // The existence check's result is unboxed here, so it must be a non-null Boolean.
        if (!(Boolean) executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        // Queued with no extra details, unlike the stop-and-wait instruction, which carries the
        // stop id.
        performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_TAKES_JOB);
        executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.TAKEN));

        return InstructionResult.HANDLED;
    }
}
