package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckJobExistsAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

/**
 * Handles a cancel on arrival. A job missing from the device gives USELESS with nothing queued.
 * Otherwise JOB_CANCELLED is queued and the job is marked CANCELING.
 */
@InstructionHandler(event = InstructionType.DRIVER_CANCEL_ON_ARRIVAL)
public class CancelOnArrivalAction extends InstructionAction {

	protected MetaFactory metaFactory;

	interface MetaFactory {
		GetDriverStatusAction getDriverStatusAction(UUID driverId);
	}

	protected PerformInstructionAction performInstructionAction;

	@Override
	public InstructionResult execute(Instruction instruction) {
		if (!executeAction(new CheckJobExistsAction(instruction.jobId))) return InstructionResult.USELESS;

		// The status is read before queuing, so JOB_CANCELLED carries the driver status at cancel
		// time.
		DriverStatus status = executeAction(metaFactory.getDriverStatusAction(instruction.driverId));
		performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, InstructionType.JOB_CANCELLED, instruction.details, status);

		executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.CANCELING));
		return InstructionResult.HANDLED;
	}
}
