/*
 * Turns instructions reported by the instruction manager into feedback for the driver: alerts,
 * toasts, modal dialogs and an electric-vehicle mileage prompt. The two event handlers at the
 * bottom keep only instructions whose type is an InstructionType and pass them to
 * processHandledInstruction or processUnresolvedInstruction. Those pick a title, message and icon
 * and call showDialog, which raises the alert and posts a sticky view command that builds a
 * non-cancelable AlertDialog. All view work goes through observable as view commands rather than
 * touching a view directly. currentJobId, set through setCurrentJobId, decides whether an
 * instruction concerns another job. The mileage prompt is tagged "UPDATE_MILEAGE", and its button
 * events come back through onDialogEvent.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Toast;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateLeftMileageAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.VehicleEnginePoweringType;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.base.SessionPresenter;
import com.telsaria.taxi.mobile.driver.ui.dialogs.UpdateMileageDialog;

import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Built per session scope by the producer in the metacode class; the dependency fields below are
 * assigned by that generated inject and applyLogger code, not by the constructor.
 */
public class InstructionNotifyPresenter extends SessionPresenter<InstructionNotifyPresenter.View> {

    /**
     * Calls the presenter makes on the attached screen, always from inside view commands posted or
     * run through observable.
     */
    public static interface View {
        Screen getScreen();
        Activity getActivity();
        DialogManager getDialogManager();
        void onDeviceReassigned();
    }
    protected Logger logger;
    protected DriverAlertManager alertManager;
    protected ActionExecutor executor;
    protected UiUtils uiUtils;
    protected Resources resources;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected SessionManager sessionManager;
    protected EventBus bus;
    protected SharedPreferences prefs;

    /**
     * Job the driver is working on; while it is null, any instruction that carries a job id counts
     * as another job.
     */
    private UUID currentJobId;

    public void setCurrentJobId(UUID jobId) {
        this.currentJobId = jobId;
    }

    protected void processHandledInstruction(final Instruction instruction) {
        InstructionType instructionType = (InstructionType) instruction.type;
        // An instruction without a job id is never another job; with current job A, an instruction
        // for job B gives true, one for A gives false and one with no job id gives false.
        boolean otherJob = instruction.jobId != null && !instruction.jobId.equals(currentJobId);

        //ignore status and job updates for another job when switching between jobs is not allowed
        if (otherJob && !prefs.getBoolean("ALLOW_SWITCH_BETWEEN_JOBS", true)
                && (instructionType == InstructionType.DRIVER_UPDATED_STATUS || instructionType == InstructionType.JOB_UPDATED)) {
            // Drops the instruction with no alert at all; the preference defaults to true when
            // unset, so status and job updates are only filtered once it is stored as false.
            return;
        }

        switch (instructionType) {
            // Confirmations only raise the status-changing alert; no dialog or toast is shown for
            // them.
            case JOB_FINISH_CONFIRM:
            case JOB_CANCEL_CONFIRM:
            case JOB_DECLINE_CONFIRM:
                alertManager.alert(DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING);
                break;
            case JOB_FINISHED:
                int jobFinishedMsg = R.string.instructionsFragment_finishedJobDialogMsg;
                // Passing the job id makes showDialog format the message with the job number, and
                // if the job is not in the cache nothing is shown or alerted.
                showDialog(instruction.jobId, R.string.instructionsFragment_finishedJobDialogTitle, jobFinishedMsg, R.drawable.icon_notification_info,
                        DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
            case JOB_CANCELLED:
                //show different dialogs depending on driver's current job
                int cancelledMsg;
                // Same title for both cases; only the message differs between another job and the
                // current one.
                if (otherJob) {
                    //this is job_cancelled instruction for followed (not current) job
                    cancelledMsg = R.string.instructionsFragment_cancelledFollowJobDialogMsg;
                } else {
                    //valid cancelled job instruction for current job
                    cancelledMsg = R.string.instructionsFragment_cancelledJobDialogMsg;
                }
                showDialog(instruction.jobId, R.string.instructionsFragment_cancelledJobDialogTitle, cancelledMsg, R.drawable.icon_notification_warning,
                        DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
            case JOB_TAKEN:
                //notify the driver that the job has been taken
                final Job job = jobs.cached(instruction.jobId);
                // Without a cached job there is no number to put in the toast, so the instruction
                // is dropped silently.
                if (job == null)
                    return;
                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        // The job number is passed as a format argument to the taken-job string.
                        Toast.makeText(view.getActivity(), resources.getString(R.string.offerJobActivity_takenMsg, job.number), Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case JOB_UPDATED:
                int jobUpdatedMsg = R.string.instructionsFragment_jobUpdatedDialogMsg;
                showDialog(instruction.jobId, R.string.instructionsFragment_jobUpdatedDialogTitle, jobUpdatedMsg, R.drawable.icon_notification_info,
                        DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
            case JOB_UNALLOCATED:
                int unallocatedMsg;
                if (otherJob) {
                    //this is job_unalloc instruction for followed (not current) job
                    unallocatedMsg = R.string.instructionsFragment_unallocatedFollowJobDialogMsg;
                } else {
                    //valid unallocated job instruction for current job
                    unallocatedMsg = R.string.instructionsFragment_unallocatedJobDialogMsg;
                }
                showDialog(instruction.jobId, R.string.instructionsFragment_unallocatedJobDialogTitle, unallocatedMsg, R.drawable.icon_notification_warning,
                        DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
            case JOB_OFFERED:
                //warning about offered job
                //no break to next case: play alarm
            case JOB_ALLOCATED:
                //alarm about new job allocation
            case DRIVER_JOINED_RANK:
                // JOB_OFFERED and JOB_ALLOCATED fall through to here; only those two raise the
                // alert, while all three cases remove any mileage prompt.
                if (instructionType != InstructionType.DRIVER_JOINED_RANK) {
                    alertManager.alert(true, true);
                }
                observable.post(new ViewCommand<View>() {
                    @Override
                    public void run(View view) {
                        // Uses the same "UPDATE_MILEAGE" tag that onDriverOnline and onDialogEvent
                        // post the mileage dialog under.
                        view.getDialogManager().dismiss("UPDATE_MILEAGE");

                    }
                });
                break;
            case DRIVER_UPDATED_STATUS:
                // A null job id skips the cache lookup and formats the message with no arguments,
                // so this dialog is shown even with no job.
                showDialog(null, R.string.instructionsFragment_driverStatusChangedDialogTitle, R.string.instructionsFragment_driverStatusChangedDialogMsg,
                        R.drawable.icon_notification_info, DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
            case DRIVER_BANNED:
                showDialog(null, R.string.instructionsFragment_bannedTitle, R.string.instructionsFragment_bannedMsg, R.drawable.icon_notification_error,
                        DriverAlertManager.DriverAlertEventType.OTHER, null);
                break;
            case DEVICE_REASSIGNED:
                // Only this case gives the dialog a button listener; pressing OK posts
                // onDeviceReassigned to the view.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        observable.post(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                view.onDeviceReassigned();
                            }
                        });
                    }
                };
                showDialog(null, R.string.mainActivity_device_reassigned_title, R.string.mainActivity_device_reassigned_msg, R.drawable.icon_notification_warning,
                        DriverAlertManager.DriverAlertEventType.OTHER, listener);
                break;

            case DRIVER_ONLINE:
                onDriverOnline();
                break;
        }
    }

    /**
     * Prompts for remaining mileage only when there is a current driver with a vehicle whose
     * engine type is ELECTRIC; any missing link skips the prompt silently.
     */
    public void onDriverOnline() {
        Driver currentDriver = sessionManager.getCurrentDriver();
        if (currentDriver != null && currentDriver.vehicle != null && currentDriver.vehicle.engineType == VehicleEnginePoweringType.ELECTRIC) {
            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.getDialogManager().postOnce(new UpdateMileageDialog(), "UPDATE_MILEAGE");
                }
            });
        }
    }

    /**
     * Handles the mileage dialog's buttons; the metacode filters dialog events down to the
     * "UPDATE_MILEAGE" topic before calling this, and any other event type is ignored.
     */
    void onDialogEvent(final BaseDialogFragment.DialogEvent event) {
        if (event.getType() == DialogEventType.NEGATIVE_BUTTON) {
            // Declining shows an error toast and then posts the same dialog again, so the driver
            // is asked until they confirm.
            observable.run(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    Toast.makeText(view.getActivity(), R.string.mileageDialog_errorMessage, Toast.LENGTH_LONG).show();
                }
            });
            observable.post(new ViewCommand<View>() {
                @Override
                public void run(View view) {
                    view.getDialogManager().post(new UpdateMileageDialog(), "UPDATE_MILEAGE");
                }
            });
        } else if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            // Confirming sends the entered value as UpdateLeftMileageAction; executor.execute runs
            // inside fromCallable on a new thread, not on the calling thread.
            Observable.fromCallable(new Callable<RestActionResult<Void>>() {
                @Override
                public RestActionResult<Void> call() throws Exception {
                    // The mileage is read from the event data under the key "mileage" as an int.
                    UpdateLeftMileageAction action = new UpdateLeftMileageAction(event.getData().getInt("mileage"));
                    return executor.execute(action);
                }
            }).subscribeOn(Schedulers.newThread()).subscribe(new Action1<RestActionResult<Void>>() {
                @Override
                public void call(RestActionResult<Void> result) {
                    // Success shows nothing; only a failed result tells the driver, with the
                    // network problems toast.
                    if (!result.isSuccessful()) {
                        observable.run(new ViewCommand<View>() {
                            @Override
                            public void run(View view) {
                                Toast.makeText(view.getActivity(), R.string.networkProblems, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Only unallocated, cancelled and finished types produce a warning here; every other type is
     * ignored. The null job id means no cache lookup, so the warning shows even when the job is
     * not cached.
     */
    protected void processUnresolvedInstruction(Instruction instruction) {
        switch ((InstructionType) instruction.type) {
            case JOB_UNALLOCATED:
            case JOB_CANCELLED:
            case JOB_FINISHED:
                //warning dialog for done job, for which driver got update instruction
                showDialog(null, R.string.instructionsFragment_unresolved_doneJobVsUpdate_title,
                        R.string.instructionsFragment_unresolved_doneJobVsUpdate_msg, R.drawable.icon_notification_warning,
                        DriverAlertManager.DriverAlertEventType.JOB_STATUS_CHANGING, null);
                break;
        }
    }

    //formats the message with the job number when a job id is given
    protected void showDialog(final UUID jobId,
                               final int titleId, final int msgId,
                               final int iconId,
                               DriverAlertManager.DriverAlertEventType alarmMarker,  DialogInterface.OnClickListener positiveButtonListener) {
        // Returns before raising any alert when the job is not cached, so no sound plays for a
        // dialog that never appears.
        String resolvedMessage;
        if (jobId != null) {
            Job job = jobs.cached(jobId);
            if (job == null)
                return;
            // Example: for a cached job with number N, msgId is formatted with N as its single
            // argument.
            resolvedMessage = resources.getString(msgId, job.number);
        } else
            resolvedMessage = resources.getString(msgId);
        showDialog(titleId, resolvedMessage, iconId, alarmMarker, positiveButtonListener);
    }

    protected void showDialog(final int titleId, final String message,
                               final int iconId,
                               DriverAlertManager.DriverAlertEventType alarmMarker,  final DialogInterface.OnClickListener positiveButtonListener) {
        // The alert is raised straight away, while the dialog itself is only posted to the view.
        alertManager.alert(alarmMarker);
        observable.post(new StickyViewCommand<View>() {
            // Read through alive(); stays true until the dialog this command built is dismissed.
            public boolean alive = true;

            @Override
            public boolean alive() {
                return alive;
            }

            @Override
            public void run(View view) {
                // Non-cancelable, so the dialog closes only through its OK button, whose listener
                // is null for every caller except the device-reassigned case.
                AlertDialog dialog = new AlertDialog.Builder(view.getActivity())
                        .setTitle(titleId)
                        .setMessage(message)
                        .setIcon(iconId)
                        .setPositiveButton(R.string.dialogMessageOkButton, positiveButtonListener)
                        .setCancelable(false).create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Marks this command as no longer alive once its dialog goes away.
                        alive = false;
                    }
                });
                dialog.show();
            }
        });
    }

    protected void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        // A type that is not an InstructionType, including a null type, fails instanceof and the
        // event is ignored.
        if (event.getInstruction().type instanceof InstructionType) {
            processHandledInstruction(event.getInstruction());
        }
    }

    void onUnresolvedInstructionEvent(InstructionManager.UnresolvedInstructionEvent event) {
        logger.v("onUnresolvedInstructionEvent()");
        if (event.getInstruction().type instanceof InstructionType) {
            processUnresolvedInstruction(event.getInstruction());
        }
    }

    /**
     * Protected; instances come from the metacode producer, which passes the session scope through
     * to the superclass.
     */
    protected InstructionNotifyPresenter(SessionScope __scope__) {
        super(__scope__);
    }
}
