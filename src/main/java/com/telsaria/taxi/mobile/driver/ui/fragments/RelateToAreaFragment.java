/*
 * Turns position events about a driver's job areas into job-status prompts and instructions for
 * the driver app. The fragment binds a relate-to-area service. Each position event it gets is
 * deduplicated per job and relation type in handledEvents, then checked against the job status.
 * Depending on a countdown preference, the event either fires an instruction at once, or shows a
 * confirm dialog, optionally with an auto-clicking countdown on its positive button. Dialog events
 * and handled-instruction events clear the shared state: the dedupe map, the countdown list and
 * the repeating alert timer. Clearing handledEvents lets prompts appear again.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.ChinaAsyncTask;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CalcStopAndWaitTimeAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.services.RelateToAreaService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.brooth.jeta.Provider;

public class RelateToAreaFragment extends ChinaFragment {

    /**
     * Maps a job id to the relation types already prompted for that job, so a repeated event of
     * the same type is ignored. It is synchronized because it is read on the thread delivering
     * events and written on the UI thread.
     */
    private Map<UUID, List<RelateToAreaService.RelationType>> handledEvents = Collections.synchronizedMap(new HashMap<UUID, List<RelateToAreaService.RelationType>>());

    /**
     * One pending auto-click: the dialog tag, the job it belongs to, the seconds still to count,
     * and a format with a %d slot for the button label.
     */
    public static class CountdownEntry {
        public String tag;
        public UUID jobId;
        public int countdown;
        public String format;

        public CountdownEntry(String tag, UUID jobId, int countdown, String format) {
            this.tag = tag;
            this.jobId = jobId;
            this.countdown = countdown;
            this.format = format;
        }
    }

    /**
     * Pending auto-clicks read by AutoStatusCountdown; any iteration over it is wrapped in
     * synchronized(countdowns), as a synchronized list requires.
     */
    private final List<CountdownEntry> countdowns = Collections.synchronizedList(new ArrayList<CountdownEntry>());

    protected UUID driverId;

    protected Class<? extends RelateToAreaService> relateToAreaServiceClass;

    protected Class<? extends FinishJobActivity> finishJobActivityClass;

    protected Class<? extends DoingJobDetailsActivity> doingJobDetailsActivityClass;

    protected LocalBinderServiceConnection<RelateToAreaService> serviceConnection = null;

    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    protected UUID currentJobId;

    protected SharedPreferences prefs;

    protected InstructionManager fsm;

    protected UiUtils uiUtils;

    protected Logger logger;

    protected DriverAlertManager alertManager;

    protected Logger daLogger;

    protected Availability availability;

    /**
     * A repeating alert timer started by alertByTimer. While it is non-null,
     * onPositionRelativeToAreaEvent drops every new event, until stopNotificator clears it.
     */
    protected Timer relateToAreaNotificator;

    protected ActionExecutor executor;

    protected SessionManager sessionManager;

    protected TimeProvider timeProvider;

    protected AutoStatusCountdown autoStatusCountdown;
    protected PerformInstructionPresenter performInstructionPresenter;

    protected static Provider<RelateToAreaFragment> provider;

    static {
        // Fills the static provider, so newInstance can be called as soon as the class is loaded.
        MetaHelper.injectStatic(RelateToAreaFragment.class);
    }

    public static RelateToAreaFragment newInstance(UUID driverId) {
        // Only driverId is set here; the other instance dependencies stay null until onCreate
        // injects them from the session scope.
        RelateToAreaFragment fragment = provider.get();
        fragment.driverId = driverId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session-scoped dependencies such as prefs, logger and the presenters are injected here,
        // so nothing that uses them may run before onCreate.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    @Override
    protected void bindServices(Context context) {
        logger.v("bindServices()");
        super.bindServices(context);
        // Each time the service connects, it is started for this driver, so it can begin emitting
        // position events for that driver's jobs.
        serviceConnection = new LocalBinderServiceConnection<RelateToAreaService>() {
            @Override
            public void onServiceConnected(RelateToAreaService service) {
                logger.d("connected to relate-to-area service");
                service.start(driverId);
            }
        };
        Intent intent = new Intent(context, relateToAreaServiceClass);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void unbindServices(Context context) {
        super.unbindServices(context);
        logger.v("unbindServices()");
        // Relies on bindServices having set serviceConnection earlier; unbinding with a null
        // connection would fail.
        context.unbindService(serviceConnection);
    }

    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        // Cancels the alert timer and removes the countdown runnable from the main handler, so
        // neither fires after the fragment is gone.
        stopNotificator();
        stopAutoStatusCountdown();
        super.onDestroy();
    }

    public void updateViews(UUID jobId) {
        // The recorded job id is what handlePositionRelativeToAreaEvent compares against when
        // switching between jobs is disallowed.
        this.currentJobId = jobId;
    }

    /**
     * Reads the countdown in seconds for one prompt kind. A missing key gives -1, so nothing is
     * auto-done and false lets the caller show a normal dialog. A value of 0 fires the instruction
     * immediately and returns true, so the caller skips the dialog. A positive value, for example
     * 5, queues an entry and starts the ticking runnable, then returns false so the dialog whose
     * button it will click is still shown.
     */
    protected boolean checkCountdown(String prefsKey, UUID jobId, InstructionType instructionType, String instructionDetails, String notificationDialogTag, String notificationDialogTitle) {
        int countdown = prefs.getInt(prefsKey, -1);
        if (0 == countdown) {
            Instruction instruction = new Instruction();
            instruction.driverId = driverId;
            instruction.jobId = jobId;
            instruction.type = instructionType;
            instruction.details = instructionDetails;
            fireFsmEvent(instruction);
            return true;
        }
        if (countdown > 0) {
            countdowns.add(new CountdownEntry(notificationDialogTag, jobId, countdown, notificationDialogTitle));
            startAutoStatusCountdown();
        }
        return false;
    }

    void onPositionRelativeToAreaEvent(final RelateToAreaService.PositionRelativeToAreaEvent event) {
        logger.v("onPositionRelativeToAreaEvent(type: %s)", event.getType().toString());
        // The check here happens on the caller's thread and is only a quick filter. The type is
        // recorded in handledEvents on the UI thread inside the runnable, before the event is
        // handled.
        if (relateToAreaNotificator == null && isAdded()) {
            List<RelateToAreaService.RelationType> handledTypes = handledEvents.get(event.getJob().id);
            if (handledTypes != null && handledTypes.contains(event.getType())) {
                return;
            }
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached between posting and running, so
                        // isAdded is checked again before touching views or state.
                        if (!isAdded()) {
                            return;
                        }
                        Job job = event.getJob();
                        List<RelateToAreaService.RelationType> handledTypes = handledEvents.get(job.id);
                        if (handledTypes == null) {
                            handledTypes = Collections.synchronizedList(new ArrayList<RelateToAreaService.RelationType>());
                            handledEvents.put(job.id, handledTypes);
                        }
                        // The type is marked handled even when the handler then ignores it, for
                        // example because of the job-switch check or a status mismatch. Such a
                        // type will not prompt again for that job until its entry is cleared.
                        handledTypes.add(event.getType());
                        handlePositionRelativeToAreaEvent(event, job);
                    }
                });
            }
        }
    }

    protected void handlePositionRelativeToAreaEvent(RelateToAreaService.PositionRelativeToAreaEvent event, Job job) {
        // When the event is for a job other than the one on screen, it is dropped only if the
        // preference forbids switching jobs; the default allows switching.
        if (!job.id.equals(currentJobId) && !prefs.getBoolean("ALLOW_SWITCH_BETWEEN_JOBS", true)) {
            return;
        }
        switch (event.getType()) {
            case NEAR_TO_PICKUP:
                // Each case first requires the job status that the prompted transition starts
                // from; any other status silently ignores the event.
                if (job.status != JobStatus.DRIVER_ON_WAY) {
                    break;
                }
                // If the countdown preference is 0, DRIVER_AT_PICKUP is sent without a dialog.
                // Otherwise the code falls through to the alert and dialog. The dialog tag also
                // keys the countdown entry, and the format gives labels such as "... (3)".
                if (checkCountdown("AUTO_AT_PICKUP_COUNTDOWN", job.id,
                        InstructionType.DRIVER_AT_PICKUP, null, "DRIVER_AT_PICKUP_NOTIFY",
                        getString(R.string.relateToAreaFragment_pickup_dialogAtPickup) + " (%d)")) {
                    break;
                }

                // Starts the repeating alert, which also blocks further events until the dialog is
                // dismissed or an instruction is handled.
                alertByTimer();

                // postOnce with the fixed tag keeps a single dialog per prompt kind. The bundle
                // carries the job, type, stop and shown time that onDialogEvent needs later.
                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_pickup_dialogTitle,
                        getString(R.string.relateToAreaFragment_pickup_dialogMsg),
                        R.string.relateToAreaFragment_pickup_dialogAtPickup,
                        R.string.relateToAreaFragment_pickup_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_AT_PICKUP_NOTIFY");
                delegator.closeTopActivities();
                break;
            case AWAY_FROM_PICKUP:
                if (job.status != JobStatus.AT_PICKUP) {
                    break;
                }

                if (checkCountdown("AUTO_POB_COUNTDOWN", job.id,
                        InstructionType.DRIVER_PASSENGER_ON_BOARD, null,
                        "DRIVER_POB_NOTIFY",
                        getString(R.string.relateToAreaFragment_pob_dialogPob) + " (%d)")) {
                    break;
                }

                alertByTimer();

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_pob_dialogTitle,
                        getString(R.string.relateToAreaFragment_pob_dialogMsg),
                        R.string.relateToAreaFragment_pob_dialogPob,
                        R.string.relateToAreaFragment_pob_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_POB_NOTIFY");
                delegator.closeTopActivities();
                break;
            // Uses the same countdown preference and instruction as AWAY_FROM_PICKUP but a
            // separate dialog tag, so a negative answer can be handled differently in
            // onDialogEvent.
            case MOVING_FROM_PICKUP:
                if (job.status != JobStatus.AT_PICKUP) {
                    break;
                }

                if (checkCountdown("AUTO_POB_COUNTDOWN", job.id,
                        InstructionType.DRIVER_PASSENGER_ON_BOARD, null,
                        "DRIVER_MOVING_AT_PICKUP_NOTIFY",
                        getString(R.string.relateToAreaFragment_atPickupMoving_dialogPob) + " (%d)")) {
                    break;
                }

                alertByTimer();

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_atPickupMoving_dialogTitle,
                        getString(R.string.relateToAreaFragment_atPickupMoving_dialogMsg),
                        R.string.relateToAreaFragment_atPickupMoving_dialogPob,
                        R.string.relateToAreaFragment_atPickupMoving_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_MOVING_AT_PICKUP_NOTIFY");
                delegator.closeTopActivities();
                break;
            case RESUME_JOURNEY:
                if (job.status != JobStatus.STOP_AND_WAIT) {
                    break;
                }

                if (checkCountdown("AUTO_RESUME_JOURNEY_COUNTDOWN", job.id,
                        InstructionType.DRIVER_RESUME_JOURNEY, null,
                        "DRIVER_RESUME_JOURNEY_NOTIFY",
                        getString(R.string.relateToAreaFragment_resumeJourney_dialogOk) + " (%d)")) {
                    break;
                }

                alertByTimer();

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_resumeJourney_dialogTitle,
                        getString(R.string.relateToAreaFragment_resumeJourney_dialogMsg),
                        R.string.relateToAreaFragment_resumeJourney_dialogOk,
                        R.string.relateToAreaFragment_resumeJourney_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_RESUME_JOURNEY_NOTIFY");
                delegator.closeTopActivities();
                break;
            case DROP_IN_5:
                if (job.status != JobStatus.PASSENGER_ON_BOARD) {
                    break;
                }

                // DROP_IN_5 raises a one-shot alert instead of alertByTimer, so
                // relateToAreaNotificator stays unset and later events are not blocked by this
                // prompt.
                if (checkCountdown("AUTO_DROP5_COUNTDOWN", job.id,
                        InstructionType.DRIVER_DROP_IN_5, null,
                        "DRIVER_DROP5_NOTIFY",
                        getString(R.string.relateToAreaFragment_drop5_dialogPob) + " (%d)")) {
                    break;
                }

                alertManager.alert(DriverAlertManager.DriverAlertEventType.RELATE_TO_AREA);

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_drop5_dialogTitle,
                        getString(R.string.relateToAreaFragment_drop5_dialogMsg),
                        R.string.relateToAreaFragment_drop5_dialogPob,
                        R.string.relateToAreaFragment_drop5_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_DROP5_NOTIFY");
                delegator.closeTopActivities();
                break;
            case STOP_AND_WAIT:
                if (!JobStatus.isJourneyRelatedStatus(job.status)) {
                    break;
                }

                // The stop id is passed as instruction details, the same value the positive-button
                // path reads from the STOP entry in the dialog bundle.
                if (checkCountdown("AUTO_STOP_AND_WAIT_COUNTDOWN", job.id,
                        InstructionType.DRIVER_STOP_AND_WAIT, event.getStop().id.toString(),
                        "DRIVER_STOP_AND_WAIT_NOTIFY",
                        getString(R.string.relateToAreaFragment_stopAndWait_dialogOk) + " (%d)")) {
                    break;
                }

                alertByTimer();

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_stopAndWait_dialogTitle,
                        getString(R.string.relateToAreaFragment_stopAndWait_dialogMsg),
                        R.string.relateToAreaFragment_stopAndWait_dialogOk,
                        R.string.relateToAreaFragment_stopAndWait_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_STOP_AND_WAIT_NOTIFY");
                delegator.closeTopActivities();
                break;
            case AT_DROP_OFF:
                if (!JobStatus.isPobRelatedStatus(job.status)) {
                    break;
                }

                if (checkCountdown("AUTO_AT_DROP_OFF_COUNTDOWN", job.id,
                        InstructionType.DRIVER_AT_DROP_OFF, null,
                        "DRIVER_AT_DROP_OFF_NOTIFY",
                        getString(R.string.relateToAreaFragment_atDropOff_dialogOk) + " (%d)")) {
                    break;
                }

                alertByTimer();

                dialogManager.postOnce(ConfirmDialogFragment.newInstance(
                        -1,
                        R.string.relateToAreaFragment_atDropOff_dialogTitle,
                        getString(R.string.relateToAreaFragment_atDropOff_dialogMsg),
                        R.string.relateToAreaFragment_atDropOff_dialogOk,
                        R.string.relateToAreaFragment_atDropOff_dialogCancel,
                        getJobDataFromRelativeToAreaEvent(event)
                ), "DRIVER_AT_DROP_OFF_NOTIFY");
                delegator.closeTopActivities();
                break;
            case MOVING_FROM_DROP:
            case AWAY_FROM_DROP:
                delegator.closeTopActivities();
                // Leaving the drop-off area with neither a signature nor a POS payment taken sends
                // the job back to passenger-on-board. Otherwise the finish screen opens directly
                // with its confirmation skipped.
                if (!availability.signatureWasTaken(job) && !availability.posPaymentTaken(job)) {
                    Instruction instruction = new Instruction();
                    instruction.driverId = driverId;
                    instruction.jobId = job.id;
                    instruction.type = InstructionType.DRIVER_BACK_POB;
                    fireFsmEvent(instruction);
                    break;
                }
                Intent modeIntent = new Intent(getActivity(), finishJobActivityClass);
                modeIntent.putExtra("JOB_ID", job.id);
                modeIntent.putExtra("FINISH_JOB", true);
                modeIntent.putExtra("FINISH_JOB_NO_CONFIRM", true);
                startActivityForResult(modeIntent, 110);
                break;
            default:
                // Any relation type without a case ends up here and throws on the UI thread, so a
                // new type needs its own case.
                throw new IllegalStateException("not handled event: " + event.getType());
        }
    }

    /**
     * Builds the dialog payload. JOB is matched against countdown entries and read back on button
     * clicks, and TIME records when the prompt was built, for the stop-and-wait calculation on
     * POB.
     */
    private Bundle getJobDataFromRelativeToAreaEvent(RelateToAreaService.PositionRelativeToAreaEvent event) {
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("JOB", event.getJob());
        bundle.putSerializable("TYPE", event.getType());
        bundle.putSerializable("STOP", event.getStop());
        bundle.putLong("TIME", timeProvider.getTimeMillis());
        return bundle;
    }

    /**
     * Only one runnable is ever posted; later calls while it exists just rely on it picking up the
     * new entries. The first tick comes 200 ms after start. The method returns false in every
     * case.
     */
    protected boolean startAutoStatusCountdown() {
        if (autoStatusCountdown == null) {
            logger.v("startAutoStatusCountdown()");
            autoStatusCountdown = new AutoStatusCountdown();
            mainThreadHandler.postDelayed(autoStatusCountdown, 200);
        }
        return false;
    }

    /**
     * Returns true only when a runnable was actually cancelled.
     */
    protected boolean stopAutoStatusCountdown() {
        if (autoStatusCountdown != null) {
            logger.v("stopAutoStatusCountdown()");
            mainThreadHandler.removeCallbacks(autoStatusCountdown);
            autoStatusCountdown = null;
            return true;
        }
        return false;
    }

    protected void alertByTimer() {
        // The previous timer is cancelled before it is replaced, so only one repeating alert
        // sounds at a time.
        if (relateToAreaNotificator != null) {
            relateToAreaNotificator.cancel();
        }
        // The repeat delay comes from a resource integer, and the returned Timer is kept so
        // stopNotificator can cancel it.
        relateToAreaNotificator = alertManager.alert(
                getResources().getInteger(R.integer.notificationAlertRepeatDelay),
                "relate-to-area-fragment",
                DriverAlertManager.DriverAlertEventType.RELATE_TO_AREA);
    }

    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent(tag: %s, type: %s)", event.topic(), event.getType().toString());
        // Only a dismiss stops the repeating alert here. Button clicks rely on the dialog also
        // dismissing, or on onHandledInstructionEvent.
        if (event.getType() == DialogEventType.DISMISS) {
            stopNotificator();
        }
        // A click or dismiss removes the countdown entry whose tag and job match this dialog, so
        // AutoStatusCountdown stops driving it. When the list empties, the runnable stops itself.
        if (event.getType() == DialogEventType.POSITIVE_BUTTON || event.getType() == DialogEventType.DISMISS) {
            Job job = event.getData() != null ?
                    (Job) event.getDialogFragment().getData().getSerializable("JOB") : null;
            if (job != null) {
                CountdownEntry entryToRemove = null;
                synchronized (countdowns) {
                    for (CountdownEntry countdownEntry : countdowns) {
                        if (countdownEntry.tag.equals(event.getDialogFragment().getTag()) &&
                                countdownEntry.jobId.equals(job.id)) {
                            entryToRemove = countdownEntry;
                            break;
                        }
                    }
                    if (entryToRemove != null) {
                        logger.d("remove countdown entry. job " + entryToRemove.jobId);
                        countdowns.remove(entryToRemove);
                    }
                }
            }
        }
        if ("DRIVER_MOVING_AT_PICKUP_NOTIFY".equals(event.topic()) &&
                event.getType() == DialogEventType.NEGATIVE_BUTTON) {
            // A negative answer to the moving-at-pickup prompt can re-arm prompts after a delay in
            // seconds; 0 or a missing key disables this.
            final int repeatMovingAtPickupNotificationDelay = prefs.getInt("REPEAT_MOVING_AT_PICKUP_DELAY", 0);
            if (repeatMovingAtPickupNotificationDelay > 0) {
                new ChinaAsyncTask<UUID, Void, UUID>() {
                    @Override
                    protected UUID doInBackground(UUID... params) {
                        try {
                            // Sleeps on a pool thread, for example 30 seconds as 30000 ms. An
                            // interrupt only ends the wait early, and the job id is still
                            // returned.
                            Thread.sleep(repeatMovingAtPickupNotificationDelay * 1000);
                        } catch (InterruptedException e) {
                            logger.w("failed to sleep, thread interrupted");
                        }
                        return params[0];
                    }

                    @Override
                    protected void onPostExecute(UUID uuid) {
                        // Removes every handled type for the job, not only this one, so any prompt
                        // for that job can appear again.
                        handledEvents.remove(uuid);
                    }
                }.executeFromPool(((Job) event.getData().getSerializable("JOB")).id);
            }
        }

        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            Instruction instruction = new Instruction();
            instruction.driverId = driverId;
            instruction.jobId = ((Job) event.getData().getSerializable("JOB")).id;

            // user pressed the button
            if ("DRIVER_AT_PICKUP_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'near to pickup' dialog. positive button click");
                instruction.type = InstructionType.DRIVER_AT_PICKUP;
            } else if ("DRIVER_POB_NOTIFY".equals(event.topic()) ||
                    "DRIVER_MOVING_AT_PICKUP_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'away from pickup'/'moving at pickup' dialog. positive button click");
                // TIME is when the prompt was built and STOP its stop, so the action can derive
                // stop-and-wait time from the moment the prompt appeared.
                long dialogShownTime = event.getData().getLong("TIME");
                Stop stop = (Stop) event.getData().getSerializable("STOP");
                executor.execute(new CalcStopAndWaitTimeAction(instruction.jobId, dialogShownTime, stop));

                instruction.type = InstructionType.DRIVER_PASSENGER_ON_BOARD; //  DRIVER_MOVING_AT_PICKUP_NOTIFY shares same code
            } else if ("DRIVER_DROP5_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'drop in 5' dialog. positive button click");
                instruction.type = InstructionType.DRIVER_DROP_IN_5;
            } else if ("DRIVER_RESUME_JOURNEY_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'resume journey' dialog. positive button click");
                instruction.type = InstructionType.DRIVER_RESUME_JOURNEY;
            } else if ("DRIVER_STOP_AND_WAIT_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'stop and wait' dialog. positive button click");
                instruction.type = InstructionType.DRIVER_STOP_AND_WAIT;
                // The stop id travels as instruction details, matching the automatic path in
                // handlePositionRelativeToAreaEvent.
                instruction.details = ((Stop) event.getData().getSerializable("STOP")).id.toString();
            } else if ("DRIVER_AT_DROP_OFF_NOTIFY".equals(event.topic())) {
                daLogger.v("driver 'at drop-off' dialog. positive button click");
                instruction.type = InstructionType.DRIVER_AT_DROP_OFF;
            }
            fireFsmEvent(instruction);
        }
    }

    protected void fireFsmEvent(final Instruction instruction) {
        // Every prompt, whether confirmed by the driver or by a 0 countdown, ends up here.
        // Drop-off is handed to the job details screen with the instruction type as an extra,
        // under request code 110, the same code the finish screen uses.
        if (instruction.type == InstructionType.DRIVER_AT_DROP_OFF) {
            // at drop-off is performed from the job details screen
            Intent intent = new Intent(getActivity(), doingJobDetailsActivityClass);
            intent.putExtra("JOB_ID", instruction.jobId);
            intent.putExtra("PERFOMR_FSM_EVENT", InstructionType.DRIVER_AT_DROP_OFF);
            startActivityForResult(intent, 110);
        } else {
            performInstructionPresenter.perform(instruction);
        }
    }

    /**
     * Ticks once a second on the main thread. Each tick updates the positive-button label of every
     * shown dialog that has a pending entry, and clicks the button when the entry's count reaches
     * 0.
     */
    protected class AutoStatusCountdown implements Runnable {
        @Override
        public void run() {
            // With no entries left, the runnable unregisters itself and is not posted again.
            if (countdowns.isEmpty()) {
                stopAutoStatusCountdown();
                return;
            }
            // When the fragment is detached, the tick returns without rescheduling.
            if (!isAdded()) {
                return;
            }

            synchronized (countdowns) {
                for (CountdownEntry entry : countdowns) {
                    BaseDialogFragment dialog;
                    try {
                        // A dialog is looked up by the entry's tag. A NullPointerException from
                        // the lookup ends this tick without rescheduling the runnable.
                        dialog = (BaseDialogFragment) dialogManager.getShown(entry.tag);
                    } catch (NullPointerException ex) {
                        logger.e("dialogManager.getShown() has thrown NPE. TX-13316?", ex);
                        return;
                    }
                    if (dialog != null && dialog.getData() != null) {
                        Job job = (Job) dialog.getData().getSerializable("JOB");
                        // The shown dialog must carry the same job as the entry, so a dialog with
                        // the same tag for another job is left alone.
                        if (job != null && job.id.equals(entry.jobId)) {
                            // Relies on the confirm dialog being an AlertDialog, so its positive
                            // button can be fetched.
                            Button positiveButton = ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE);
                            if (0 == entry.countdown) {
                                positiveButton.performClick();
                            } else {
                                // Post-decrement shows the current value first. Starting from 5,
                                // ticks show 5, 4, 3, 2 and 1, and the sixth tick, about 5.2 s
                                // after start, clicks.
                                positiveButton.setText(String.format(entry.format, entry.countdown--));
                            }
                        }
                    }
                }
            }
            mainThreadHandler.postDelayed(this, 1000);
        }
    }

    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        // Any handled instruction that has a job id clears that job's dedupe set. It also
        // dismisses all six prompt dialogs, whichever job they belong to, and stops the alert.
        if (event.getInstruction().jobId != null) {
            if (handledEvents.containsKey(event.getInstruction().jobId)) {
                handledEvents.remove(event.getInstruction().jobId);
            }
            dialogManager.dismiss("DRIVER_AT_PICKUP_NOTIFY");
            dialogManager.dismiss("DRIVER_POB_NOTIFY");
            dialogManager.dismiss("DRIVER_MOVING_AT_PICKUP_NOTIFY");
            dialogManager.dismiss("DRIVER_DROP5_NOTIFY");
            dialogManager.dismiss("DRIVER_STOP_AND_WAIT_NOTIFY");
            dialogManager.dismiss("DRIVER_AT_DROP_OFF_NOTIFY");
            stopNotificator();
        }
    }

    /**
     * Nulling the field, not only cancelling the timer, is what lets onPositionRelativeToAreaEvent
     * accept events again.
     */
    private void stopNotificator() {
        if (relateToAreaNotificator != null) {
            relateToAreaNotificator.cancel();
            relateToAreaNotificator = null;
        }
    }
}
