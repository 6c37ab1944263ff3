/*
 * Shows a dialog-styled new job notification with a countdown and a show-details button, and Back
 * does not close it. Pressing the button, or saying a matching voice command, tells the presenter
 * the job was accepted and sends a JOB_SEEN instruction through PerformInstructionPresenter. The
 * screen closes with result code 2 when a successful or already committed result confirms
 * JOB_SEEN. It closes with RESULT_CANCELED when a JOB_FINISH_CONFIRM instruction is handled. Both
 * presenters are attached in onResume and detached in onPause.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobTimerPresenter;

public class NewJobNotificationActivity extends DriverActivity implements NewJobTimerPresenter.View, PerformInstructionPresenter.View {

    /**
     * This is a custom result code. It differs from the platform's RESULT_OK (-1), RESULT_CANCELED
     * (0) and RESULT_FIRST_USER (1), so the caller can tell this outcome apart.
     */
    private static final int STATUS_SHOWED_IN_NOTIFICATION = 2;

    protected Logger logger;

    protected Logger daLogger;

    protected Availability availability;

    protected SessionManager sessionManager;

    protected JobProvider jobs;

    protected DriverAlertManager alertManager;

    protected DriverUiDelegator driverUiDelegator;

    protected TextView progressTextView;

    protected ViewGroup progressBox;

    protected ProgressBar progressBar;

    protected Button positiveButton;

    protected NewJobNotificationPresenter presenter;

    protected PerformInstructionPresenter performInstructionPresenter;

    @Override
    protected Screen createScreen() {
        return new NewJobNotificationScreen(this);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        boolean nightMode = prefs.getBoolean("NIGHT_MODE", false);
        // The NIGHT_MODE preference chooses between the night and day dialog themes; without it,
        // the day theme is used.
        setTheme(nightMode ? R.style.DriverThemeNight_Dialog : R.style.DriverThemeDay_Dialog);
        driverUiDelegator.setWakeupAndKeepOnScreenMode();
        logger.d("onCreate()");
        // Bus registration and session-scope injection both happen before setContentView and
        // before any presenter call below.
        MetaHelper.registerSubscriber(this);
        MetaHelper.inject(sessionManager.getSessionMetaScope(), (Object) this);
        setContentView(R.layout.activity__new_job_notification);
        positiveButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                onPositiveButtonClick();
            }
        });
        // A left time of zero hides the countdown box entirely. Otherwise the bar and the text are
        // filled at once from the presenter's current values, and the updateProgress and
        // updateLeftTime callbacks then keep them current.
        if (presenter.getLeftTime() == 0) {
            progressBox.setVisibility(View.GONE);
        } else {
            progressBox.setVisibility(View.VISIBLE);
            progressBar.setProgress(presenter.getProgress());
            progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, presenter.getLeftTime()));
        }
    }

    @Override
    public void onBackPressed() {
        //just overriding. nothing to do
    }

    protected void onPositiveButtonClick() {
        daLogger.v("'new job notification' activity. 'show details' button click");
        // The presenter learns of the acceptance before the instruction is sent; if sending is
        // cancelled, onPerformInstructionCancelled reports onJobAcceptCancelled back to it.
        presenter.onJobAccepted();
        Instruction instruction = new Instruction();
        instruction.driverId = presenter.getDriverId();
        instruction.jobId = presenter.getJobId();
        instruction.type = InstructionType.JOB_SEEN;
        performInstructionPresenter.perform(instruction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attach(this);
        performInstructionPresenter.attach(this);
    }

    @Override
    protected void onPause() {
        presenter.detach(this);
        performInstructionPresenter.detach(this);
        super.onPause();
    }

    @Override
    protected void onDestroyed() {
        logger.d("onDestroy");
        // The countdown is stopped when the activity is destroyed, whatever the outcome.
        presenter.stopTimer();
        super.onDestroyed();
    }

    @Override
    public void onBeforeHandlePerformInstruction(Instruction instruction) {
        //do nothing
    }

    @Override
    public void onPerformInstructionHandled(Instruction instruction, InstructionResult result) {
        // Only a HANDLED result for JOB_FINISH_CONFIRM closes the screen here; every other
        // instruction or result is ignored.
        if (result == InstructionResult.HANDLED) {
            if (instruction.type == InstructionType.JOB_FINISH_CONFIRM) {
                presenter.stopTimer();
                complete(RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result) {
        logger.v("onInstructionsPerformed");
        // ALREADY_COMMITTED counts as success alongside OK. The screen closes only when the sent
        // instruction was JOB_SEEN and the result's instructions include a JOB_SEEN entry. For
        // example, OK with [JOB_SEEN] closes it, while OK with no JOB_SEEN entry leaves it open.
        boolean resultOk = (result.getStatus() == PerformInstructionResultStatus.OK)
                || (result.getStatus() == PerformInstructionResultStatus.ALREADY_COMMITTED);
        boolean jobSeen = instruction.type == InstructionType.JOB_SEEN;
        if (resultOk && jobSeen) {
            Instruction[] instructions = result.getInstructions();
            for (Instruction seenInstruction : instructions) {
                if (seenInstruction.type == InstructionType.JOB_SEEN) {
                    complete(STATUS_SHOWED_IN_NOTIFICATION);
                    // The break keeps complete from running again for a second JOB_SEEN entry.
                    break;
                }
            }
        }
    }

    @Override
    public void onPerformInstructionCancelled(Instruction instruction) {
        logger.v("onPerformInstructionCancelled");
        presenter.onJobAcceptCancelled();
    }

    @Override
    public void openSignatureScreen(Passenger passenger) {
        //do nothing
    }

    @Override
    public void updateProgress(int progressStatus) {
        progressBar.setProgress(progressStatus);
    }

    @Override
    public void updateLeftTime(int leftTime) {
        progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, leftTime));
    }

    @Override
    public void complete(int result) {
        logger.v("complete");
        // Disabling the button first blocks a further click while the screen is closing.
        positiveButton.setEnabled(false);
        Intent intent = new Intent();
        // The launch extras are copied into the result intent, so the caller gets them back
        // together with the result code.
        intent.putExtras(getIntent().getExtras());
        setResult(result, intent);
        finishScreen();
    }

    void onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");
        // Events that are already handled, or that arrive while the activity is finishing, are
        // skipped.
        if (!event.isHandled()) {
            if (!isFinishing()) {
                String[] contains = getResources().getStringArray(R.array.voiceControl_command_show_job);
                if (ArrayUtils.isAllInAnyArray(event.getMatches(), contains)) {
                    // A recognised show-job command takes the same click path as a tap. It then
                    // sounds the voice control alert and marks the event handled, which the check
                    // above uses to skip it.
                    positiveButton.performClick();
                    alertManager.alert(DriverAlertManager.DriverAlertEventType.VOICE_CONTROL);
                    event.setHandled(true);
                }
            }
        }
    }

    @Override
    public DialogManager getDialogManager() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
