/*
 * Shows a job offered to the driver and lets them accept or decline it with a long press, while a
 * countdown bar tracks the time left. initViews resolves the job id, injects the session
 * presenter, attaches a headless job editor fragment and wires the buttons. onResume attaches the
 * presenter, which then pushes progress, remaining time and a final result back through the View
 * callbacks until onPause detaches it. The activity finishes when the job is missing, when the
 * presenter completes, when a DRIVER_ON_WAY instruction is performed, or when another instruction
 * for the same job is handled.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.common.base.Objects;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.AcceptJobsPresenter;

import java.util.UUID;

public class AcceptJobActivity extends BaseJobDetailsActivity implements AcceptJobsPresenter.View {

    protected Logger logger;
    protected Logger daLogger;

    /**
     * Kept across recreation by the retain code under the key AcceptJobActivity_jobId, and null
     * until it is restored or read from the intent.
     */
    protected UUID jobId = null;

    protected Button declineButton;
    protected ProgressBar progressBar;
    protected View progressBox;
    protected TextView progressTextView;
    protected Button acceptButton;

    protected SessionManager sessionManager;
    protected DriverProvider drivers;
    protected AcceptJobsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.v("onCreate()");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity__accept_job;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A restored id takes precedence, so the JOB_ID intent extra is read only when nothing was
        // restored.
        if (jobId == null)
            jobId = (UUID) getIntent().getSerializableExtra("JOB_ID");

        // This fills presenter from the session scope, so it must run before presenter is used
        // below; sessionManager must already be set at this point.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        Job job = jobs.get(jobId);
        // A job that can no longer be found closes the screen before any listener is attached.
        if (job == null) {
            finish();
            return;
        }

        JobEditorFragment jobEditorFragment;
        // The editor is added without a container under the JOB_EDITOR tag; after recreation the
        // existing instance is reused, so no second copy is added.
        if (getSupportFragmentManager().findFragmentByTag("JOB_EDITOR") == null) {
            jobEditorFragment = JobEditorFragment.newInstance(presenter.getDriverId(), jobId);
            getSupportFragmentManager().beginTransaction().add(jobEditorFragment, "JOB_EDITOR").commit();
        } else {
            jobEditorFragment = (JobEditorFragment) getSupportFragmentManager().findFragmentByTag("JOB_EDITOR");
        }

        if (canDeclineJob(job, sessionManager.getCurrentDriver())) {
            declineButton.setVisibility(View.VISIBLE);
            uiUtils.setOnLongClickListener(declineButton, v -> {
                daLogger.v("'accept job' activity. 'decline' button longClick");
                jobEditorFragment.decline();
                return true;
            });
        } else {
            declineButton.setVisibility(View.GONE);
        }

        // Accepting both tells the presenter and fires the DRIVER_ON_WAY event; the screen then
        // closes from onInstructionsPerformed once that instruction comes back performed.
        uiUtils.setOnLongClickListener(acceptButton, v -> {
            daLogger.v("'accept job' activity. 'accept' button longClick");
            presenter.onJobAccepted(jobId);
            fireFsmEvent(InstructionType.DRIVER_ON_WAY, null);
            return true;
        });
    }

    protected boolean canDeclineJob(Job job, Driver currentDriver) {
        return availability.canDeclineJob(job, currentDriver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        logger.i("onResume");
        presenter.attach(this);
        presenter.onJobAllocated(jobId);
        int leftTime = presenter.getLeftTime(jobId);

        // A left time of 0 hides the countdown; otherwise the bar and message are filled at once
        // instead of waiting for the next presenter update.
        if (leftTime == 0) {
            progressBox.setVisibility(View.GONE);
        } else {
            progressBox.setVisibility(View.VISIBLE);
            progressBar.setProgress(presenter.getProgress(jobId));
            progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, leftTime));
        }
    }

    @Override
    protected void onPause() {
        logger.i("onPause");
        // Detaching stops presenter callbacks from reaching the views while the activity is not in
        // the foreground.
        presenter.detach(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        logger.d("onDestroy");
        super.onDestroy();
    }

    @Override
    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        // Any handled instruction other than DRIVER_ON_WAY for this job ends the screen, and the
        // isFinishing check keeps finish from being called twice.
        if (event.getInstruction().type != InstructionType.DRIVER_ON_WAY &&
                Objects.equal(event.getInstruction().jobId, retainContext.jobId) &&
                !isFinishing()) {
            finish();
        }
    }

    @Override
    public void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result) {
        logger.v("onInstructionsPerformed()");
        // Only OK and ALREADY_COMMITTED results are acted on; any other status returns without
        // calling the base handler.
        if (result.getStatus() == PerformInstructionResultStatus.OK
                || result.getStatus() == PerformInstructionResultStatus.ALREADY_COMMITTED) {
            // If the accept request comes back with a DRIVER_ON_WAY among the performed
            // instructions, the activity closes with result code 16 and skips the base handler;
            // otherwise the base handler runs.
            if (instruction.type == InstructionType.DRIVER_ON_WAY) {
                for (Instruction performedInstruction : result.getInstructions()) {
                    if (performedInstruction.type == InstructionType.DRIVER_ON_WAY) {
                        setResult(16);
                        finish();
                        return;
                    }
                }
            }
            super.onInstructionsPerformed(instruction, result);
        }
    }

    @Override
    public void onPerformInstructionCancelled(Instruction instruction) {
        logger.v("onPerformInstructionCancelled");
        super.onPerformInstructionCancelled(instruction);
        // Lets the presenter know the accept attempt was abandoned.
        presenter.onJobAcceptCancelled(jobId);
    }

    @Override
    public void updateProgress(UUID jobId, int progress) {
        // Callbacks carry a job id, and those with a null or different id are ignored;
        // updateLeftTime and complete use the same check.
        if (jobId == null || !jobId.equals(this.jobId))
            return;
        progressBar.setProgress(progress);
    }

    @Override
    public void updateLeftTime(UUID jobId, int leftTime) {
        if (jobId == null || !jobId.equals(this.jobId))
            return;
        progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, leftTime));
    }

    @Override
    public void complete(UUID jobId, int result) {
        if (jobId == null || !jobId.equals(this.jobId))
            return;
        // Accept is disabled first so no further long press gets through before the activity
        // closes with the presenter's result code.
        acceptButton.setEnabled(false);
        setResult(result);
        finish();
    }
}
