/*
 * Keeps taximeter prices for a driver's running jobs current. It tracks each job in taximeter mode
 * with the time of its last push, applies incoming push data to the job's actuals and price, and
 * publishes a TaximeterDataReceivedEvent. start seeds the tracked set from the driver's jobs and
 * begins a periodic check that polls the server for any job without pushes for longer than
 * maxWaitPushSeconds. Handled instructions add or drop jobs as their POB-related status changes.
 * The tracked map is a synchronized map, and execute iterates it while holding its lock.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.actions.job.ReceiveTaximeterDataAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateJobActualsAction;
import com.telsaria.taxi.mobile.driver.actions.job.price.UpdateJobPriceAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverJob;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.TaximeterData;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class TaximeterService extends DriverScheduleService {

    public static class TaximeterDataReceivedEvent extends BaseMessage {

        private TaximeterData taximeterData;

        /**
         * The constructor is private, so only TaximeterService code creates these events, from
         * push data or from a successful poll.
         */
        private TaximeterDataReceivedEvent(TaximeterData taximeterData) {
            this.taximeterData = taximeterData;
        }

        public TaximeterData getTaximeterData() {
            return taximeterData;
        }
    }

    protected Logger logger;

    protected DbManager dbManager;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected EventBus bus;
    protected TimeProvider timeProvider;

    protected ReceiveTaximeterDataAction action;

    protected SharedPreferences prefs;

    protected Availability availability;

    /**
     * Maps each job id to the timeProvider time when the job was added or last got a push; execute
     * compares it with now to find stale jobs.
     */
    protected final Map<UUID, Long/*
     * last push time
     */> taximeterJobs =
            Collections.synchronizedMap(new HashMap<UUID, Long>());

    /**
     * Read once on the first start with a default of 120. It is both the polling period in seconds
     * and the staleness limit.
     */
    protected int maxWaitPushSeconds;

    public TaximeterService() {
        super("txm-srv");
    }

    @Override
    public void start(UUID driverId) {
        // A start while a scheduler already exists does nothing, so the tracked set is seeded only
        // once.
        if (scheduler == null) {

            Driver driver = drivers.get(driverId);
            if (ArrayUtils.isNotEmpty(driver.jobs)) {
                synchronized (C.monitors.DRIVER_JOBS) {
                    for (DriverJob driverJob: driver.jobs) {
                        // Only ID, TAXIMETER and STATUS are loaded before isTaximeterModeOn judges
                        // the job. Matching jobs start with the current time, so each is first
                        // polled only after a full wait without pushes.
                        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, driverJob.id, "ID", "TAXIMETER", "STATUS"));
                        if (availability.isTaximeterModeOn(job)) {
                            logger.d("add job '%s'", job.id.toString());
                            taximeterJobs.put(job.id, timeProvider.getTimeMillis());
                        }
                    }
                }
            }

            maxWaitPushSeconds = prefs.getInt("TAXIMETER_MAX_WAIT_PUSH", 120);
            startScheduler(0L, maxWaitPushSeconds, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void execute() {
        synchronized (taximeterJobs) {
            for (UUID jobId : taximeterJobs.keySet()) {
                // push не был получен продолжительное время
                if (taximeterJobs.get(jobId) + maxWaitPushSeconds * 1000
                        < timeProvider.getTimeMillis()) {
                    logger.w("no push received for job %s during %d sec(s)", jobId.toString(), maxWaitPushSeconds);
                    // A single action instance is created lazily and reused for every job, with
                    // its job id reset before each run.
                    if (action == null) {
                        action = new ReceiveTaximeterDataAction();
                    }
                    action.setJobId(jobId);
                    // The stored time is not refreshed after a poll, so a job without pushes is
                    // polled again on every run. Unlike the push path, polled data is only
                    // published and not written to the job.
                    RestActionResult<TaximeterData> result = executeAction(action);
                    if (result.isSuccessful()) {
                        // The result's job id is overwritten with the tracked id before
                        // publishing.
                        result.value.job.id = jobId;
                        bus.publish(new TaximeterDataReceivedEvent(result.value));
                    } else {
                        logger.d("Network problems. Can't update job price.");
                    }
                }
            }
        }
    }

    void onGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<TaximeterData> event) {
        logger.v("onGcmMessageReceived()");
        TaximeterData data = event.getPayload();

        UUID jobId = data.job.id;
        // MODIFIED is loaded along with the columns the mode check uses, so the
        // uncommitted-changes check below can run.
        Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "ID"
                , "MODIFIED"
                , "TAXIMETER"
                , "STATUS"
        ));

        if (job == null) { // задание уже не существует
            logger.w("job '%s' doesn't exists. ignore push", data.job.id.toString());
            return;
        }
        if (BooleanUtils.isTrue(job.modified)) { // при обновлении не затирать данные, ожидающие отправки на сервер
            logger.w("job '%s' has not committed changes. ignore push", data.job.id.toString());
            return;
        }

        if (!taximeterJobs.containsKey(data.job.id)) {
            if (availability.isTaximeterModeOn(job)) {
                // добавить Job в список "taximeter-контекстов"
                logger.d("add job '%s'", job.id.toString());
                taximeterJobs.put(job.id, timeProvider.getTimeMillis());
            } else { // режим таксометра для заказа не включен. игнорируем
                logger.w("received taximeter price for job which doesn't exist in the " +
                        "'jobContexts' list. ignore");
                return;
            }
        } else {
            // при получении очередного пуша обновить таймаут ожидания следующего
            taximeterJobs.put(data.job.id, timeProvider.getTimeMillis());
        }

        executeAction(new UpdateJobActualsAction(data.job.id, data.job.actualJourneyTime,
                data.job.actualDistance));
        // The pushed price is marked as not estimated before it is saved, and the event is
        // published only after both updates have run.
        data.job.price.estimated = false;
        executeAction(new UpdateJobPriceAction(data.job.id, data.job.price));


        bus.publish(new TaximeterDataReceivedEvent(data));
    }

    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        Instruction instruction = event.getInstruction();

        if (instruction.jobId == null) return; // не влияет на состояние таксометра

        Job job = jobs.get(instruction.jobId);
        // Example: a tracked job whose status leaves the POB-related set is removed. A tracked job
        // with the taximeter flag off but a POB-related status stays tracked, because neither
        // branch matches.
        if (job != null
                && job.taximeter && JobStatus.isPobRelatedStatus(job.status)
                && !taximeterJobs.containsKey(job.id)) {
            // добавить Job в список "taximeter-контекстов"
            logger.d("add job '%s'", job.id.toString());
            taximeterJobs.put(job.id, timeProvider.getTimeMillis());
        }
        // заказ не существует или пассажир больше не на борту. показание таксометра больше не учитываем.
        else if ((job == null || !JobStatus.isPobRelatedStatus(job.status))
                && taximeterJobs.containsKey(instruction.jobId)) {
            logger.d("remove job '%s' from contexts", instruction.jobId.toString());
            taximeterJobs.remove(instruction.jobId);
        }
    }

}
