/*
 * Polls the server for driver instructions on a scheduler and moves them through a fixed chain of
 * steps on each run: check active jobs, sync, receive, process and perform. start loads any
 * pending work for the driver and starts the scheduler. Each execute run stops at the first failed
 * step, so the later steps wait for the next run. Lifecycle listeners receive each step's result.
 * Push messages and two bus events call scheduleExecute(0) to request a run with zero delay
 * instead of waiting for the next scheduled one.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ReceiveInstructionsAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.BaseMessage;

public class InstructionsService extends DriverScheduleService {

    protected SharedPreferences prefs;
    protected ProcessInstructionAction processInstructionAction;
    protected SyncInstructionAction syncInstructionAction;
    protected PerformInstructionAction performInstructionAction;
    protected Provider<CheckActiveJobsAction> checkActiveJobsActionProvider;
    /**
     * Stays true until one active-jobs check succeeds; after that, this instance skips the check
     * for good.
     */
    private boolean checkActiveJobs = true;

    protected Logger logger;

    protected UUID driverId;

    /**
     * Listeners may be added or removed while execute is iterating, because iteration works on a
     * copy.
     */
    protected final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

    protected ReceiveInstructionsAction receiveInstructionsAction;

    public InstructionsService() {
        super("ins-srv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");

        this.setExceptionHandler(ServiceExceptionHandler.getInstance(this));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Android calls onUnbind once every client has disconnected, so the scheduled work stops
        // with the last binding.
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void start(UUID driverId) {
        // start acts only while no scheduler exists, so a repeated start keeps the first driver
        // id. Loading the unsynced, unprocessed and unperformed instructions first lets work left
        // from an earlier run be retried.
        if (scheduler == null) {
            this.driverId = driverId;
            this.receiveInstructionsAction = new ReceiveInstructionsAction(driverId);
            syncInstructionAction.loadUnsyncInstructions(driverId);
            processInstructionAction.loadUnprocessedInstructions(driverId);
            performInstructionAction.loadUnperformedInstructions(driverId);

            // The second value comes from the INSTRUCTION_SERVICE_DELAY preference and defaults to
            // 10; both values are in seconds.
            if (scheduler == null)
                startScheduler(3, prefs.getInt("INSTRUCTION_SERVICE_DELAY", 10), TimeUnit.SECONDS);
        }
    }

    @Override
    protected void execute() {
        // A single snapshot makes every step of this run notify the same set of listeners.
        final LifecycleListener[] listeners = lifecycleListeners.isEmpty() ?
                new LifecycleListener[0] :
                lifecycleListeners.toArray(new LifecycleListener[lifecycleListeners.size()]);

        if (checkActiveJobs) {
            CheckActiveJobsAction checkActiveJobsAction = checkActiveJobsActionProvider.get();
            checkActiveJobsAction.setDriverId(driverId);
            RestActionResult<List<Instruction>> checkResult = executeAction(checkActiveJobsAction);

            for (LifecycleListener listener : listeners)
                listener.onCheckAsyncJobsResult(checkResult);

            // Returning before clearing checkActiveJobs means the check is retried on the next
            // run.
            if (!checkResult.isSuccessful()) {
                logger.w("Network problems. Can't check active jobs");
                return;
            }

            if (ArrayUtils.isNotEmpty(checkResult.value))
                processInstructionAction.addAll(checkResult.value);

            checkActiveJobs = false;
        }

        // Acknowledgements still pending from earlier runs go out before new instructions are
        // fetched; the listener gets false because nothing was received in this run.
        if (syncInstructionAction.exist()) {
            RestActionResult<Boolean> syncResult = actionExecutor.execute(syncInstructionAction);

            for (LifecycleListener listener : listeners)
                listener.onSyncResult(syncResult, false);

            if (!syncResult.isSuccessful()) {
                logger.w("Network problems. Can't sync instructions.");
                return;
            }
        }

        RestActionResult<Instruction[]> getResult = actionExecutor.execute(receiveInstructionsAction);
        for (LifecycleListener listener : listeners)
            listener.onGetResult(getResult);

        if (!getResult.isSuccessful()) {
            logger.w("Network problems. Can't receive instructions.");
            return;
        }

        // Each received instruction is queued for sync by id and for processing, then synced at
        // once; the listener gets true here.
        if (ArrayUtils.isNotEmpty(getResult.value)) {
            for (Instruction instruction : getResult.value) {
                syncInstructionAction.add(instruction.id);
                processInstructionAction.add(instruction);
            }

            RestActionResult<Boolean> syncResult = actionExecutor.execute(syncInstructionAction);

            for (LifecycleListener listener : listeners)
                listener.onSyncResult(syncResult, true);

            // On failure the received instructions stay queued, but processing and performing are
            // skipped until a later run.
            if (!syncResult.isSuccessful()) {
                logger.w("Network problems. Can't sync received instructions.");
                return;
            }
        }

        // A processing result that is false or null ends the run before the perform step.
        if (processInstructionAction.exist())
            if (BooleanUtils.isNotTrue(actionExecutor.execute(processInstructionAction)))
                return;

        if (performInstructionAction.exist()) {
            RestActionResult<PerformInstructionAction.Result> performResult = actionExecutor.execute(performInstructionAction);

            for (LifecycleListener listener : listeners)
                listener.onPerformResult(performResult);

            // Runs again at once when the server reports OUT_OF_SYNC, or reports ALREADY_COMMITTED
            // while more instructions are still queued to perform.
            if (performResult.isSuccessful() &&
                    (performResult.value.getStatus() == PerformInstructionResultStatus.OUT_OF_SYNC ||
                            (performResult.value.getStatus() == PerformInstructionResultStatus.ALREADY_COMMITTED && performInstructionAction.exist())
                    )
            )
                scheduleExecute(0);
        }
    }


    void onGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<Object> e) {
        logger.v("onGcmMessageReceived()");
        scheduleExecute(0);
    }

    void onNewPerformInstructionEvent(final PerformInstructionAction.NewPerformInstructionEvent e) {
        logger.v("onNewPerformInstructionEvent()");
        scheduleExecute(0);
    }

    /**
     * Posting this event on the bus is the way for other code to force an immediate run.
     */
    void onNeedProcessInstructionEvent(final NeedProcessInstructionEvent e) {
        logger.v("onNeedProcessInstructionEvent()");
        scheduleExecute(0);
    }


    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    public boolean removeLifecycleListener(LifecycleListener lifecycleListener) {
        return lifecycleListeners.remove(lifecycleListener);
    }


    /**
     * Callbacks arrive in step order within one execute run; onCheckAsyncJobsResult is called only
     * while the active-jobs check is still pending.
     */
    public interface LifecycleListener {
        void onGetResult(RestActionResult<Instruction[]> getResult);

        void onCheckAsyncJobsResult(RestActionResult<List<Instruction>> checkResult);

        void onSyncResult(RestActionResult<Boolean> syncResult, boolean receivedInstructions);

        void onPerformResult(RestActionResult<PerformInstructionAction.Result> performResult);
    }

    public static class NeedProcessInstructionEvent extends BaseMessage {
    }
}
