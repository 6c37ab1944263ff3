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
 * Отклонение заказа водителем:
 * - если заказа нет на устройстве, инструкция бесполезна
 * - добавляется инструкция {@link InstructionType#JOB_UNALLOCATED} (или
 *   {@link InstructionType#DRIVER_DECLINE_FOLLOW_ON_JOB}) с текущим статусом водителя
 * - статус заказа меняется на {@link JobStatus#DECLINING}
 */
@InstructionHandler(event = {InstructionType.DRIVER_DECLINE_JOB, InstructionType.DRIVER_DECLINE_FOLLOW_ON_JOB, InstructionType.DRIVER_RECOVER_JOB})
public class DeclineJobAction extends InstructionAction {

	protected MetaFactory metaFactory;

	interface MetaFactory {
		GetDriverStatusAction getDriverStatusAction(UUID driverId);
	}

	protected PerformInstructionAction performInstructionAction;

	@Override
	public InstructionResult execute(Instruction instruction) {
		// A job missing from the device gives USELESS with nothing queued and no status change.
		if (!executeAction(new CheckJobExistsAction(instruction.jobId))) return InstructionResult.USELESS;

		// The status is read before queuing, so the queued instruction records the driver status
		// at decline time.
		DriverStatus status = executeAction(metaFactory.getDriverStatusAction(instruction.driverId));

		// Only a follow-on decline keeps its own type. DRIVER_DECLINE_JOB and DRIVER_RECOVER_JOB
		// are both queued as JOB_UNALLOCATED.
		InstructionType type = InstructionType.JOB_UNALLOCATED;
		if (instruction.type == InstructionType.DRIVER_DECLINE_FOLLOW_ON_JOB) type = InstructionType.DRIVER_DECLINE_FOLLOW_ON_JOB;
		performInstructionAction.addInstruction(instruction.driverId, instruction.jobId, type, instruction.details, status);

		// Every handled type ends in DECLINING, recover included.
		executeAction(new UpdateJobStatusAction(instruction.jobId, JobStatus.DECLINING));
		return InstructionResult.HANDLED;
	}
}
