/*
 * Coordinates the screen for editing a job: it adds three headless fragments (job editor,
 * edit-details, finisher), shows the stop-and-wait, edit and note buttons that the job's status
 * allows, and sends button clicks, voice commands, activity results and FSM events on to those
 * fragments or to the base class. For line jobs it loads the voucher-required accounts on a new
 * thread, refreshes the views when they arrive, and offers a retry dialog if the load fails. The
 * companion metacode fills the logger, buttons and injected services, keeps the account list
 * across recreation and delivers bus events to the package-visible handlers. Other fields it uses,
 * such as jobs, retainContext, uiUtils, daLogger and callControllerButton, are inherited.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.telsaria.china.Callback;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.ProgressDialogFragment;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.job.account.LoadVoucherRequiredAccountsAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseEditJobDetailsActivity
        extends BaseJobDetailsActivity
        implements EditJobDetailsFragment.Agent,
        JobFinisherFragment.Agent {

    protected Logger logger;
    protected DriverAlertManager alertManager;
    protected Availability availability;
    protected DriverProvider drivers;
    protected DialogManager dialogManager;
    protected ActionExecutor actionExecutor;
    protected Button editButton;
    protected Button stopAndWaitButton;
    protected Button noteButton;
    /**
     * Stays null or empty until a load succeeds. The metacode saves it to and restores it from the
     * state Bundle, and onCreate starts a load only while it is empty.
     */
    protected ArrayList<Account> voucherRequiredAccounts;

    /**
     * Created in addFragments. When it is null, initViews finds it again by its tag.
     */
    protected JobEditorFragment editorFragment;
    protected EditJobDetailsFragment editJobDetailsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Job job = jobs.get(retainContext.jobId);
        // Only line jobs need the accounts, and an account list that is already held is not
        // fetched again.
        if (job != null && BooleanUtils.isTrue(job.lineJob) && ArrayUtils.isEmpty(voucherRequiredAccounts)) {
            loadVoucherRequiredAccounts(retainContext.jobId);
        }
    }

    @Override
    protected void addFragments(FragmentTransaction tx) {
        super.addFragments(tx);

        editorFragment = JobEditorFragment.newInstance(retainContext.driverId, retainContext.jobId);
        editJobDetailsFragment = EditJobDetailsFragment.newInstance(retainContext.jobId, this);
        // Each fragment is added without a container under a fixed tag. getJobFinisherFragment,
        // prepareFragments and initViews find them again by these tags, so the strings must stay
        // in step.
        tx.add(editorFragment, "JOB_EDITOR")
                .add(editJobDetailsFragment, "EDIT_JOB_DETAILS")
                .add(JobFinisherFragment.newInstance(
                        retainContext.driverId, retainContext.jobId, this), "JOB_FINISHER");
    }

    protected JobFinisherFragment getJobFinisherFragment() {
        // Looks the fragment up by tag on every call instead of caching it, and returns null if it
        // was never added.
        return (JobFinisherFragment) getSupportFragmentManager().findFragmentByTag("JOB_FINISHER");
    }

    @Override
    protected void prepareFragments() {
        super.prepareFragments();
        // Links this activity again as agent of the fragments found by tag. This assumes both
        // fragments were already added under these tags.
        editJobDetailsFragment = (EditJobDetailsFragment) getSupportFragmentManager().findFragmentByTag("EDIT_JOB_DETAILS");
        editJobDetailsFragment.setAgent(this);

        getJobFinisherFragment().setAgent(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        Job job = jobs.get(retainContext.jobId);
        // If the job is gone from the store, the activity closes before any fragment lookup.
        if (job == null) {
            finish();
            return;
        }

        if (editorFragment == null)
            editorFragment = (JobEditorFragment) getSupportFragmentManager().findFragmentByTag("JOB_EDITOR");
        if (editJobDetailsFragment == null)
            editJobDetailsFragment = (EditJobDetailsFragment) getSupportFragmentManager().findFragmentByTag("EDIT_JOB_DETAILS");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult(requestCode: %d, resultCode: %d)", requestCode, resultCode);

        // A cancelled result for code 117 goes only to backPassengerOnBoard and returns early, so
        // the base class never receives it.
        if (requestCode == 117) {
            if (resultCode == RESULT_CANCELED) {
                editorFragment.backPassengerOnBoard();
                return;
            }
        }

        // For codes 118 and 119 with RESULT_OK, the base class first gets the result under code
        // 116. The editor then resumes the journey (118) or the passenger-on-board FSM event fires
        // (119). After that the base class also gets the result under its own code at the end.
        if (requestCode == 118) {
            if (resultCode == RESULT_OK) {
                BaseEditJobDetailsActivity.super.onActivityResult(
                        116, resultCode, data);

                editorFragment.resumeJourney();
            }
        }

        if (requestCode == 119) {
            if (resultCode == RESULT_OK) {
                BaseEditJobDetailsActivity.super.onActivityResult(
                        116, resultCode, data);

                fireFsmEvent(InstructionType.DRIVER_PASSENGER_ON_BOARD, null);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateViews() {
        logger.i("updateViews");
        super.updateViews();

        Job job = jobs.get(retainContext.jobId);
        if (job == null) {
            finish();
            return;
        }

        // Depending on the job, this button and callControllerButton take turns being visible. If
        // stop-and-wait or resume applies, the stop button shows and the call button hides.
        // Otherwise the call button shows.
        if (stopAndWaitButton != null) {
            if (availability.canGoToStopAndWaitStatus(job) || availability.canResumeJourney(job.status)) {
                uiUtils.setOnLongClickListener(stopAndWaitButton, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The job is read again when the click happens, so the action follows the
                        // status at that moment. If the status is STOP_AND_WAIT, the journey
                        // resumes. Any other status starts stop-and-wait.
                        Job job = jobs.get(retainContext.jobId);
                        if (job == null) return false;

                        boolean stopAndWait = job.status != JobStatus.STOP_AND_WAIT;
                        daLogger.v("'edit job' activity. '%s' button longClick", stopAndWait ? "stop&wait" : "resume journey");

                        if (stopAndWait) editorFragment.stopAndWait();
                        else editorFragment.resumeJourney();

                        return true;
                    }
                });
                stopAndWaitButton.setText(job.status != JobStatus.STOP_AND_WAIT
                        ? R.string.taximeterActivity_stopAndWait
                        : R.string.taximeterActivity_resumeJourney);
                stopAndWaitButton.setVisibility(View.VISIBLE);

                if (callControllerButton != null && callControllerButton.getVisibility() == View.VISIBLE)
                    callControllerButton.setVisibility(View.GONE);
            } else {
                stopAndWaitButton.setVisibility(View.GONE);
                if (callControllerButton != null && callControllerButton.getVisibility() == View.GONE)
                    callControllerButton.setVisibility(View.VISIBLE);
            }
        }

        // The edit menu comes before the note button, and at most one of the two is shown. If
        // neither editing nor note editing is allowed, both are hidden.
        if (noteButton != null && editButton != null) {
            if (availability.canEditDetails(job) && multipleEditOptionsAvailable()) {
                editButton.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.v("'edit job' activity. 'edit' button click");
                        editorFragment.showEditMenu();
                    }
                });
                editButton.setVisibility(View.VISIBLE);
                noteButton.setVisibility(View.GONE);
            } else if (availability.canEditNote(job)) {
                noteButton.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.v("'edit job' activity. 'note' button click");
                        editorFragment.editNote();
                    }
                });
                noteButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
            } else {
                noteButton.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
            }
        }

        // This is reached only when the job exists, so the details fragment refreshes on every
        // pass that does not finish the activity.
        editJobDetailsFragment.updateViews();
    }

    private boolean multipleEditOptionsAvailable() {
        return editorFragment.multipleEditOptionsAvailable();
    }

    /**
     * Commands are checked in a fixed order: stop-and-wait, resume journey, then set drop-off. The
     * first one whose phrase list matches marks the event handled, whether it runs or is refused
     * with a message. An event that matches none stays unhandled.
     */
    void onVoiceCommandEvent(final VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");
        Job job = jobs.get(retainContext.jobId);
        if (job == null) return;

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_stop_and_wait))) {
            if (!availability.isStopAndWaitStatusAvailable()) event.setErrorMessage("");
            else if (!availability.canGoToStopAndWaitStatus(job)) event.setErrorMessage(getString(R.string.voiceControl_command_stop_and_wait_error));
            else {
                editorFragment.stopAndWait();
                alertManager.alert(DriverAlertManager.DriverAlertEventType.VOICE_CONTROL);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_resume_journey))) {
            if (!availability.isStopAndWaitStatusAvailable()) event.setErrorMessage("");
            else if (!availability.canResumeJourney(job.status)) event.setErrorMessage(getString(R.string.voiceControl_command_resume_journey_error));
            else {
                editorFragment.resumeJourney();
                alertManager.alert(DriverAlertManager.DriverAlertEventType.VOICE_CONTROL);
            }
            event.setHandled(true);
            return;
        }

        if (ArrayUtils.isAllInAnyArray(event.getMatches(), getResources().getStringArray(R.array.voiceControl_command_set_drop_off))) {
            if (!availability.canUpdateDropOff(job)) event.setErrorMessage(getString(R.string.voiceControl_command_set_drop_off_statusError));
            else {
                // Any open drop-off confirmation dialog is dismissed before the editor updates the
                // drop-off, so that dialog does not stay on screen once the voice command has
                // acted.
                dialogManager.dismiss("UPDATE_LINE_JOB_DROPOFF_CONFIRM");
                editorFragment.updateLineJobDropoff(130);
                event.setOkMessage(getString(R.string.voiceControl_command_set_drop_off_ok));
            }
            event.setHandled(true);
        }
    }

    /**
     * Only DRIVER_AT_DROP_OFF and DRIVER_FINISH_JOB are handled here, and other events go to the
     * base class. Finishing ignores the callback: the finisher fragment does the work, and its
     * JobFinishConfirmedEvent later closes the activity through onJobFinishedEvent.
     */
    @Override
    public void fireFsmEvent(InstructionType event, final Callback<Job, RestError> callback) {
        if (event == InstructionType.DRIVER_AT_DROP_OFF) {
            editorFragment.atDropOff(new Callback<Job, RestError>() {
                @Override
                public void onComplete(Job job) {
                    logger.d("onComplete callback for firing At Drop Off event");

                    // The instruction is built here from the retainContext ids and passed on as a
                    // one-element OK result. This lets onInstructionsPerformed handle an
                    // at-drop-off done through the editor in the same way as an instruction
                    // result.
                    Instruction instruction = new Instruction();
                    instruction.driverId = retainContext.driverId;
                    instruction.jobId = retainContext.jobId;
                    instruction.type = InstructionType.DRIVER_AT_DROP_OFF;
                    onInstructionsPerformed(instruction, new PerformInstructionAction.Result(
                            new Instruction[]{instruction}, PerformInstructionResultStatus.OK));

                    // Views are refreshed only while the activity is not finishing. The caller's
                    // callback is informed either way.
                    if (!isFinishing()) {
                        logger.d("onComplete callback: updateViews");
                        updateViewsOnUiThread();
                    }
                    if (callback != null) callback.onComplete(job);
                }

                @Override
                public void onError(RestError error) {
                    // The toast is posted to the main looper so it appears on the UI thread,
                    // whatever thread delivers the error. The caller's callback gets the error
                    // directly.
                    if (!isFinishing()) new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            uiUtils.showToast(R.string.networkProblems, Toast.LENGTH_SHORT);
                        }
                    });
                    if (callback != null) callback.onError(error);
                }
            });
        } else if (event == InstructionType.DRIVER_FINISH_JOB)
            getJobFinisherFragment().doFinish();
        else super.fireFsmEvent(event, callback);
    }

    void onJobFinishedEvent(JobFinisherFragment.JobFinishConfirmedEvent event) {
        finish();
    }

    private void loadVoucherRequiredAccounts(final UUID jobId) {
        // Runs on a new thread: it posts the progress dialog, names the thread, and runs the
        // action synchronously. The result is handled back on the main thread.
        Observable.fromCallable(() -> {
            showLoadAccountsProgressDialog();

            Thread.currentThread().setName("load-voucher-required-accounts");
            return (RestActionResult<List<Account>>) actionExecutor.execute(new LoadVoucherRequiredAccountsAction(jobId));
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Dismissed by the tag that showLoadAccountsProgressDialog used, for both
                    // success and failure.
                    dialogManager.dismiss("LOAD_VOUCHER_REQUIRED_ACCOUNTS");

                    if (result.isSuccessful()) {
                        // Copied into an ArrayList because the field has that type and is stored
                        // as a Serializable in the state Bundle.
                        voucherRequiredAccounts = Lists.newArrayList(result.value);
                        // the accounts decide the edit options: the buttons are made anew
                        if (!isFinishing()) {
                            updateViews();
                        }
                    } else {
                        // The retry dialog is posted under the topic the metacode filters on. Its
                        // positive button reaches onDialogEvent, which starts the load again.
                        dialogManager.post(ConfirmDialogFragment.newInstance(
                                -1,
                                R.string.jobEditorFragment_loadAccounts_tryAgainDialogTitle,
                                R.string.jobEditorFragment_loadAccounts_tryAgainDialogMsg,
                                R.string.common_retry,
                                R.string.common_cancel,
                                R.drawable.icon_notification_warning
                                ),
                                "TRY_AGAIN_VOUCHER_REQUIRED_ACCOUNTS");
                    }
                });
    }

    protected void showLoadAccountsProgressDialog() {
        dialogManager.postOnce(
                ProgressDialogFragment.newInstance(R.string.finishJobActivity_loadAccounts_progressDialogTitle,
                        R.string.jobEditorFragment_loadAccounts_progressDialogMsg),
                "LOAD_VOUCHER_REQUIRED_ACCOUNTS");
    }

    /**
     * Returns the held list itself, which is null before any successful load or restore.
     */
    public ArrayList<Account> getVoucherRequiredAccounts() {
        return voucherRequiredAccounts;
    }

    void onDialogEvent(BaseDialogFragment.DialogEvent event) {
        logger.v("onDialogEvent()");
        daLogger.v("BaseEditJobDetailsActivity. dialog event. dialog tag = " + event.topic());

        // Only events for the retry dialog's topic get here. The positive button starts the load
        // again, and any other button leaves the accounts unloaded.
        if (event.getType() == DialogEventType.POSITIVE_BUTTON) {
            loadVoucherRequiredAccounts(retainContext.jobId);
        }
    }
}
