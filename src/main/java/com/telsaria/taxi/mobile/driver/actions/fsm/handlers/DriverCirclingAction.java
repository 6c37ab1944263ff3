/*
 * Handles DRIVER_CIRCLING and DRIVER_BACK_TO_CIRCLING instructions for a job that still exists
 * locally, in the same steps as DriverAtPickupAction but ending in the circling state. It stamps
 * the pickup arrival time and starts the pickup stop and wait timer only when availability enables
 * automatic waiting time. It then queues a DRIVER_CIRCLING instruction and sets the job status to
 * CIRCLING.
 */
package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import org.brooth.jeta.inject.Inject;

import java.util.UUID;

@InstructionHandler(event = {InstructionType.DRIVER_CIRCLING, InstructionType.DRIVER_BACK_TO_CIRCLING})
public class DriverCirclingAction extends InstructionAction {

    @Inject
    protected Availability availability;

    // Builds a timer action for the job id given at execute time; the injector supplies the
    // implementation.
    interface MetaFactory {
        StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId);
    }

    @Inject
    protected MetaFactory factory;

    @Inject
    protected PerformInstructionAction performInstructionAction;

    @Override
    public InstructionResult execute(Instruction event) {
        // A missing job gives USELESS, and nothing is written.
        boolean jobExists = executeAction(new CheckJobExistsAction(event.jobId));
        if (!jobExists) {
            //just ignore this event
            return InstructionResult.USELESS;
        }
        // Circling also stamps the pickup arrival time and may start the pickup wait timer,
        // exactly as arriving at pickup does.
        executeAction(new SetPickupArrivedTimeAction(event.jobId));
        if (availability.autoCalculateWaitingTimeAtPickup())
            executeAction(factory.getStartPickupStopAndWaitTimerAction(event.jobId));

        // Both event kinds are queued under DRIVER_CIRCLING, whichever of the two arrived.
        performInstructionAction.addInstruction(event.driverId, event.jobId, InstructionType.DRIVER_CIRCLING);
        executeAction(new UpdateJobStatusAction(event.jobId, JobStatus.CIRCLING));
        return InstructionResult.HANDLED;
    }
}
