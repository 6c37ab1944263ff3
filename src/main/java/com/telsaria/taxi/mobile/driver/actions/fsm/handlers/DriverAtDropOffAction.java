package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import android.content.SharedPreferences;
import android.location.Location;

import com.telsaria.china.Callback;
import com.telsaria.china.actions.Action;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CalcWorkingHoursAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobDropOffLocation;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobStatusAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.util.UUID;

/**
 * Выполняется действие для завершения поездки на сервере.
 * Высчитывает время As Directed для {@link #jobId}, если у заказа заданы часы As Directed и они не изменены
 * водителем, сохраняет геоку где была поездка, отправляет
 * {@link com.telsaria.taxi.mobile.driver.orm.entity.Instruction} {@link InstructionType#DRIVER_AT_DROP_OFF} на
 * сервер; при успехе меняет статус заказа на {@link JobStatus#AT_DROP_OFF}, в случае ошибки отправляет на сервер
 * {@link InstructionType#DRIVER_PASSENGER_ON_BOARD}.
 */
public class DriverAtDropOffAction extends Action <Void> implements Callback<Instruction, RestError> {
	protected PerformInstructionAction performInstructionAction;
	protected EventBus bus;
	protected SharedPreferences prefs;

	protected UUID driverId;
	protected UUID jobId;
	protected Location location;
	protected Callback<Instruction, RestError> callback;

	/**
	 * The location is stored as given and written to the job in execute.
	 */
	public DriverAtDropOffAction(UUID driverId, UUID jobId, Location location) {
		this.driverId = driverId;
		this.jobId = jobId;
		this.location = location;
	}

	public DriverAtDropOffAction(UUID driverId, UUID jobId, Location location, Callback<Instruction, RestError> callback) {
		this(driverId, jobId, location);
		this.callback = callback;
	}

	/**
	 * Order is hours, drop-off location, then the instruction. The job status is not changed here,
	 * only in onComplete once the server accepts it.
	 */
	@Override
	protected Void execute() {
		Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "AS_DIRECTED_HOURS", "AS_DIRECTED_HOURS_MODIFIED"));

		// Hours are recalculated only when set and not edited by the driver. A null modified flag
		// counts as not edited, and both preference flags default to false.
		if (job.asDirectedHours != null && BooleanUtils.isNotTrue(job.asDirectedHoursModified)) {
			boolean calculateOvertime = prefs.getBoolean("CALCULATE_AS_DIRECTED_OVERTIME", false);
			boolean applyRegulation = prefs.getBoolean("CALCULATE_AS_DIRECTED_REGULATION_TIME", false);
			executeAction(new CalcWorkingHoursAction(jobId, calculateOvertime, applyRegulation));
		}

		executeAction(new UpdateJobDropOffLocation(jobId, location));

		Instruction instruction = performInstructionAction.addInstruction(driverId, jobId, InstructionType.DRIVER_AT_DROP_OFF);
		// This action is its own callback, so the server result arrives in onComplete or onError
		// below.
		performInstructionAction.addInstructionPerformedCallback(instruction, this);
		return null;
	}

	@Override
	public void onComplete(Instruction r) {
		executeAction(new UpdateJobStatusAction(r.jobId, JobStatus.AT_DROP_OFF));
		// The outer callback runs after the local status update. It is null when built with the
		// three-argument constructor.
		if (callback != null) callback.onComplete(r);
	}

	/**
	 * On failure the job status stays unchanged, and DRIVER_PASSENGER_ON_BOARD is queued.
	 */
	@Override
	public void onError(RestError e) {
		// возвращаем заказ в состояние "пассажир на борту"
		performInstructionAction.addInstruction(driverId, jobId, InstructionType.DRIVER_PASSENGER_ON_BOARD);
		// The outer callback hears of the error only after the passenger-on-board instruction is
		// queued.
		if (callback != null) callback.onError(e);
	}
}
