/*
 * Handles a DRIVER_ON_WAY instruction for a job already stored locally by queuing a new
 * DRIVER_ON_WAY instruction through PerformInstructionAction. It then registers a callback on that
 * queued instruction. The local job status changes to DRIVER_ON_WAY only when that callback
 * completes.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.Callback;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

@InstructionHandler(event = InstructionType.DRIVER_ON_WAY)
public class AcceptJobAction extends InstructionAction {
    protected DbManager dbManager;
    /**
     * Supplies both the queued instruction and the completion callback that drives the status
     * change; it is injected by AcceptJobAction_Metacode.
     */
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(final Instruction instruction) {
        // When the job is not stored locally, the method returns USELESS before anything is
        // queued, so no callback is registered.
        if (!executeAction(new CheckJobExistsAction(instruction.jobId))) {
            return InstructionResult.USELESS;
        }

        final Instruction onWayInstruction = performInstructionAction
                .addInstruction(instruction.driverId, instruction.jobId, InstructionType.DRIVER_ON_WAY);

        // The callback is bound to the instance returned by addInstruction, so only the outcome of
        // that particular queued instruction affects the job.
        performInstructionAction.addInstructionPerformedCallback(onWayInstruction, new Callback<Instruction, RestError>() {
            @Override
            public void onComplete(Instruction i) {
                // It uses onWayInstruction's jobId, captured from the enclosing scope, rather than
                // the callback argument.
                executeAction(new UpdateJobStatusAction(onWayInstruction.jobId, JobStatus.DRIVER_ON_WAY));
            }

            // On error the job keeps its previous status, while execute has already returned
            // HANDLED.
            @Override
            public void onError(RestError error) {
                // ignore
            }
        });
        return InstructionResult.HANDLED;
    }
}
