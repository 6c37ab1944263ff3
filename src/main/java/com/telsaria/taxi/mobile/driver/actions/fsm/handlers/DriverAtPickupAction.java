/*
 * Handles DRIVER_AT_PICKUP and DRIVER_BACK_AT_PICKUP instructions, but only for a job that still
 * exists locally. It records the pickup arrival time and starts the pickup stop and wait timer
 * when availability says waiting time is calculated automatically. It then queues a
 * DRIVER_AT_PICKUP instruction through performInstructionAction and moves the job to AT_PICKUP.
 * All dependencies are injected, and the timer action comes from the injected factory because it
 * needs the job id.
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

@InstructionHandler(event = {InstructionType.DRIVER_AT_PICKUP, InstructionType.DRIVER_BACK_AT_PICKUP})
public class DriverAtPickupAction extends InstructionAction {

    @Inject
    protected Availability availability;

    @Inject
    protected PerformInstructionAction performInstructionAction;

    // Lets the injector hand out a timer action bound to a job id that is known only when execute
    // runs.
    interface MetaFactory {
        StartPickupStopAndWaitTimerAction getStartPickupStopAndWaitTimerAction(UUID jobId);
    }

    @Inject
    protected MetaFactory factory;

    @Override
    public InstructionResult execute(Instruction event) {
        // When the job is missing, the handler returns USELESS before writing anything, so no
        // arrival time, timer or status is recorded for it.
        boolean jobExists = executeAction(new CheckJobExistsAction(event.jobId));
        if (!jobExists) {
            //just ignore this event
            return InstructionResult.USELESS;
        }
        executeAction(new SetPickupArrivedTimeAction(event.jobId));

        // The timer is optional, but the arrival time above is always stamped for an existing job.
        if (availability.autoCalculateWaitingTimeAtPickup())
            executeAction(factory.getStartPickupStopAndWaitTimerAction(event.jobId));

        // Both event types are queued as DRIVER_AT_PICKUP, so a back-at-pickup event is recorded
        // under the same type.
        performInstructionAction.addInstruction(event.driverId, event.jobId, InstructionType.DRIVER_AT_PICKUP);
        // The status change is the last step, after the arrival time, the optional timer and the
        // queued instruction.
        executeAction(new UpdateJobStatusAction(event.jobId, JobStatus.AT_PICKUP));
        return InstructionResult.HANDLED;
    }
}
