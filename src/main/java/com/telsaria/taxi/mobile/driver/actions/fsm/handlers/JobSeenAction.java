/*
 * Handles a JOB_SEEN instruction in two stages. First it queues a JOB_SEEN instruction, registers
 * itself as the callback for that queued instruction, and marks the job not seen right away. When
 * the queued instruction is performed, onComplete marks the job seen, while onError only logs a
 * warning and leaves the flag false.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.Callback;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.SetJobSeenStatus;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

@InstructionHandler(event = InstructionType.JOB_SEEN)
public class JobSeenAction extends InstructionAction implements Callback<Instruction, RestError> {
    protected Logger logger;
    protected DbManager dbManager;
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction instruction) {
        Instruction newInstruction = performInstructionAction.addInstruction(instruction.driverId,
                instruction.jobId, InstructionType.JOB_SEEN);
        // The callback is keyed to the newly queued instruction, not the incoming one, and this
        // action object receives the outcome later.
        performInstructionAction.addInstructionPerformedCallback(newInstruction, this);

        // The flag is set to false first, so it becomes true only after the queued instruction
        // completes.
        setJobSeenStatus(instruction, false);
        return InstructionResult.HANDLED;
    }

    protected void setJobSeenStatus(Instruction instruction, boolean seenStatus) {
        executeAction(new SetJobSeenStatus(instruction.jobId, seenStatus));
    }


    @Override
    public void onComplete(Instruction result) {
        logger.d("job seen performed successfully, mark job as seen");
        setJobSeenStatus(result, true);
    }

    @Override
    public void onError(RestError error) {
        logger.w("failed to perform job seen, error: " + error.toString());
    }
}
