/*
 * Handles DRIVER_BACK_ON_WAY for a job stored locally in three steps. It resets the pickup
 * stop-and-wait timer, queues a DRIVER_ON_WAY instruction, and sets the local status to
 * DRIVER_ON_WAY. Unlike AcceptJobAction, the status changes right away instead of waiting for a
 * callback.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.ResetPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = InstructionType.DRIVER_BACK_ON_WAY)
public class BackOnWayStateAction extends InstructionAction {
    /**
     * Injected by BackOnWayStateAction_Metacode and used to queue the DRIVER_ON_WAY instruction.
     */
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        // An unknown job yields USELESS with no timer reset or queued instruction.
        if (!executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        // The timer is reset before the status moves back to DRIVER_ON_WAY.
        executeAction(new ResetPickupStopAndWaitTimerAction(instruction.jobId));
        performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_ON_WAY);
        executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.DRIVER_ON_WAY));
        return InstructionResult.HANDLED;
    }
}
