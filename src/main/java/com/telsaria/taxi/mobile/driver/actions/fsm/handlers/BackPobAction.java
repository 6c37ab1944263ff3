/*
 * Handles DRIVER_BACK_POB for a job stored locally in three steps. It resets the job's drop-off
 * location, queues a DRIVER_PASSENGER_ON_BOARD instruction, and sets the local status to
 * PASSENGER_ON_BOARD. An unknown job yields USELESS.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.ResetJobDropOffLocation;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = InstructionType.DRIVER_BACK_POB)
public class BackPobAction extends InstructionAction {
    /**
     * Injected by BackPobAction_Metacode and used to queue the passenger-on-board instruction.
     */
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // Returning before the reset keeps a job that is not stored locally untouched.
        if (!executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        // The drop-off location is reset before the status returns to PASSENGER_ON_BOARD.
        executeAction(new ResetJobDropOffLocation(instruction.jobId));
        performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_PASSENGER_ON_BOARD);
        executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.PASSENGER_ON_BOARD));
        return InstructionResult.HANDLED;
    }
}
