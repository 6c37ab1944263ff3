package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.IdEnumUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.job.DeleteFullJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.RemoveMeetingBoardLogoAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionAction;
import com.telsaria.taxi.mobile.driver.fsm.InstructionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.JobCommit;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Выполняется действие по окончанию выполнения заказа. Выполняется при получении {@link InstructionType#JOB_FINISHED},
 * {@link InstructionType#JOB_FINISH_CONFIRM}, {@link InstructionType#JOB_CANCELLED},
 * {@link InstructionType#JOB_CANCEL_CONFIRM}, {@link InstructionType#JOB_DECLINE_CONFIRM} или {@link InstructionType#JOB_UNALLOCATED}.
 * Удаляет все записи по заказу из БД, сбрасывает статус водителя и в случае если {@link Instruction#type} ==
 * {@link InstructionType#JOB_FINISH_CONFIRM} и в конфигурации паймента установлен "Показывать финальную цену в
 * мобильном приложении", отправляет событие {@link FinalPriceEvent}.
 */
@InstructionHandler(event = {InstructionType.JOB_FINISHED, InstructionType.JOB_FINISH_CONFIRM, InstructionType.JOB_CANCELLED, InstructionType.JOB_CANCEL_CONFIRM, InstructionType.JOB_DECLINE_CONFIRM, InstructionType.JOB_UNALLOCATED})
public class DoneJobAction extends InstructionAction {
	protected DbManager dbManager;
	protected RestManager rest;
	protected EventBus bus;
	protected Logger logger;

	@Override
	public InstructionResult execute(Instruction instruction) {
		try {
			// Only PRICE_ID is loaded. If the job is gone, the driver status is still sent before
			// returning USELESS.
			Job job = executeAction(new GetEntityColumnsAction<>(Job.class, instruction.jobId, "PRICE_ID"));
			if (job == null) {
				executeAction(new SendDriverStatusAction(instruction.driverId, true));
				return InstructionResult.USELESS;
			}

			executeAction(new RemoveMeetingBoardLogoAction(instruction.jobId));

			// The price lookup must run before DeleteFullJobAction, since it reads the job's Price
			// row.
			if (instruction.type == InstructionType.JOB_FINISH_CONFIRM) {
				UUID paymentTypeId = dbManager.cascadeQuery(Price.class, job.price.id).getPaymentType().id;

				PaymentType paymentType = executeAction(new GetEntityColumnsAction<>(PaymentType.class, paymentTypeId, "SHOW_FINAL_PRICE"));

				if (BooleanUtils.isTrue(paymentType.showFinalPrice)) {
					Price price;
					try {
						price = rest.getService(JobRestService.class).getPrice(instruction.jobId);
					} catch (RestError e) {
						// On a REST failure this returns before anything is deleted, so the job
						// and its commits stay in place.
						return InstructionResult.UNHANDLED;
					}

					bus.publishAsync(new FinalPriceEvent(instruction.jobId, price));
				}
			}

			executeAction(new DeleteFullJobAction(instruction.jobId));

			// Here details holds a numeric DriverStatus id. For example, "abc" throws
			// NumberFormatException and an unknown id gives null; both are only logged and cleanup
			// goes on. UNKNOWN is ignored.
			if (instruction.type == InstructionType.JOB_UNALLOCATED && StringUtils.isNotBlank(instruction.details)) {
				try {
					DriverStatus driverStatus = IdEnumUtils.getById(DriverStatus.class, Integer.parseInt(instruction.details));
					if (driverStatus == null) {
						logger.e("failed to get new driver status from details, invalid status id " + instruction.details);
					} else if (driverStatus != DriverStatus.UNKNOWN) {
						executeAction(new UpdateDriverStatusAction(instruction.driverId, driverStatus));
						logger.d("new driver status %s applied", driverStatus.name());
					}
				} catch (Exception e) {
					logger.e("failed to get new driver status from details", e);
				}
			}

			// The second argument is false only for JOB_FINISHED and JOB_FINISH_CONFIRM. Every
			// cancel, decline or unallocation passes true.
			executeAction(new SendDriverStatusAction(instruction.driverId, instruction.type != InstructionType.JOB_FINISHED && instruction.type != InstructionType.JOB_FINISH_CONFIRM));

			// Commit rows for this driver and job are removed last, after the status is sent.
			DeleteBuilder<JobCommit, ?> builder = dbManager.getDao(JobCommit.class).deleteBuilder();
			builder.where().eq("DRIVER_ID", instruction.driverId).and().eq("JOB_ID", instruction.jobId);
			builder.delete();

		} catch (SQLException e) {
			// SQL failures are rethrown unchecked. Steps already done before the failure are not
			// undone.
			throw new RuntimeException(e);
		}
		return InstructionResult.HANDLED;
	}

	// Carries the server's final price for a confirmed finish. It is published only when the
	// payment type has SHOW_FINAL_PRICE set.
	public static class FinalPriceEvent extends BaseMessage {
		private UUID jobId;
		private Price price;

		public FinalPriceEvent(UUID jobId, Price price) {
			this.jobId = jobId;
			this.price = price;
		}

		public UUID getJobId() {
			return jobId;
		}

		public Price getPrice() {
			return price;
		}
	}
}
