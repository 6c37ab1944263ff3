/*
 * Shows one job's details for the current driver. It builds a status bar fragment and a job
 * details fragment, and wires the optional call-controller and back buttons; the layout comes from
 * a subclass through getContentView. initRetains reads the driver and job ids into a
 * RetainContext, and an instruction type named in the intent is sent through the injected
 * presenter on the next resume. Bus events about job changes, stop selection and handled
 * instructions either refresh the views or set bits in the result code, and finish turns those
 * bits into the activity result.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.Callback;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;

import java.io.Serializable;
import java.util.UUID;

/**
 * Abstract only for getContentView; the other steps have bodies here that a subclass may override,
 * such as createJobDetailsFragment or the empty presenter callbacks.
 */
public abstract class BaseJobDetailsActivity extends DriverFragmentActivity
        implements PerformInstructionPresenter.View, JobDetailsFragment.Agent {
    // injected, logged, retained and found by BaseJobDetailsActivity_Metacode
    protected UiUtils uiUtils;
    protected DbManager dbManager;
    protected PerformInstructionPresenter performInstructionPresenter;
    protected SessionManager sessionManager;
    protected JobProvider jobs;
    protected InstructionManager fsm;

    /**
     * logger traces lifecycle calls under the class name, while daLogger records driver button
     * presses under the shared "DriverActivity" name.
     */
    protected Logger logger;
    protected Logger daLogger;

    protected RetainContext retainContext;

    /**
     * Extra data handed back by finish together with the result code; in this class only
     * onGotoStopEvent fills it, and it is saved to and restored from the bundle.
     */
    public Intent resultData = null;

    private JobDetailsFragment jobDetailsFragment;
    /**
     * Instruction type taken from the intent; onResume sends it once and then clears it, and
     * because the field is retained, a recreation after the send does not send it again.
     */
    protected InstructionType performFsmEvent;

    protected Button callControllerButton;
    protected Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sessionManager is dereferenced here, so it must already be set before this call;
        // injecting against the session's scope is what sets performInstructionPresenter, which
        // the metacode takes only from a SessionScope.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), (Object) this);
    }

    @Override
    protected void initRetains() {
        retainContext = new RetainContext();
        retainContext.driverId = sessionManager.getCurrentDriverId();
        // With no current driver the activity closes at once, leaving jobId and performFsmEvent
        // unset.
        if (retainContext.driverId == null) {
            finish();
            return;
        }
        retainContext.jobId = (UUID) getIntent().getSerializableExtra("JOB_ID");
        // The extra key is matched literally, so a sender must use exactly this spelling for the
        // event to be picked up.
        performFsmEvent = (InstructionType) getIntent().getSerializableExtra("PERFOMR_FSM_EVENT");
    }

    @Override
    protected void initFragments(FragmentManager manager) {
        logger.v("initFragments()");

        super.initFragments(manager);

        // The status bar fragment's presence tells a first start from a recreation: only on a
        // first start are both fragments created and added, otherwise the ones already held by the
        // FragmentManager are reused.
        if (getSupportFragmentManager().findFragmentById(R.id.jobDetails_statusBarFragment) == null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            addFragments(tx);
            tx.commit();
        } else {
            prepareFragments();
        }
    }

    protected void addFragments(FragmentTransaction tx) {
        jobDetailsFragment = createJobDetailsFragment();
        tx
                .add(R.id.jobDetails_statusBarFragment,
                        StatusBarFragment.newInstance(null, retainContext.jobId))
                .add(R.id.jobDetails_jobDetailsFragment,
                        jobDetailsFragment,
                        "JOB_DETAILS");
    }

    protected void prepareFragments() {
        // The fragment found by the "JOB_DETAILS" tag is given this activity instance as its
        // agent.
        jobDetailsFragment = (JobDetailsFragment) getSupportFragmentManager().findFragmentByTag("JOB_DETAILS");
        jobDetailsFragment.setAgent(this);
    }

    @Override
    protected void onResume() {
        logger.v("onResume()");
        super.onResume();

        // The presenter is attached before any pending instruction is performed; onPause detaches
        // it again.
        performInstructionPresenter.attach(this);

        if (performFsmEvent != null) {
            fireFsmEvent(performFsmEvent, null);
            // Cleared after sending so later resumes do not repeat the instruction.
            performFsmEvent = null;
        }
    }

    @Override
    protected void onPause() {
        logger.v("onPause()");

        performInstructionPresenter.detach(this);

        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult(requestCode: %d, resultCode: %d)", requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 116 returning RESULT_OK triggers a refresh; other results reaching
        // this method change nothing here.
        if (requestCode == 116 && resultCode == RESULT_OK) {
            updateViews();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");

        setContentView(getContentView());

        delegator.setWakeupAndKeepOnScreenMode();
        if (backButton != null) {
            backButton.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View v) {
                    daLogger.v("'job details' activity. 'back' button click");
                    // Result 32 carries the original JOB_ID extra back to the caller; finish still
                    // replaces that code when retainContext.resultCode is non-zero.
                    setShowAtMapActivityResult();
                    finish();
                }
            });
        }
    }

    private void setShowAtMapActivityResult() {
        Intent resultData = new Intent();
        resultData.putExtra("JOB_ID", getIntent().getSerializableExtra("JOB_ID"));
        setResult(32, resultData);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        if (callControllerButton != null) {
            // The listener is set only while controller calls are available; otherwise the button
            // is just disabled, and a listener set by an earlier refresh stays in place.
            if (availability.isControllerCallAvailable()) {
                callControllerButton.setEnabled(true);
                callControllerButton.setOnClickListener(new OnOneClickAdapter() {
                    @Override
                    public void onOneClick(View v) {
                        daLogger.v("'job details' activity. 'call controller' button click");
                        callController();
                    }
                });
            } else {
                callControllerButton.setEnabled(false);
            }
        }

        StatusBarFragment statusBarFragment = (StatusBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.jobDetails_statusBarFragment);
        if (statusBarFragment != null) {
            statusBarFragment.updateViews(retainContext.jobId);
        }
        // Goes through getJobDetailsFragment, which looks the fragment up by tag when the field is
        // still unset.
        getJobDetailsFragment().updateViews();
    }

    protected JobDetailsFragment createJobDetailsFragment() {
        return JobDetailsFragment.newInstance(retainContext.jobId, this);
    }

    /**
     * Resolves the fragment by the "JOB_DETAILS" tag on first use, sets this activity as its agent
     * and caches it in the field for later calls.
     */
    protected JobDetailsFragment getJobDetailsFragment() {
        if (jobDetailsFragment == null) {
            jobDetailsFragment = (JobDetailsFragment) getSupportFragmentManager().findFragmentByTag("JOB_DETAILS");
            jobDetailsFragment.setAgent(this);
        }
        return jobDetailsFragment;
    }

    protected void setJobDetailsFragmentContentView(int layoutResId) {
        getJobDetailsFragment().setContentView(layoutResId);
    }

    protected abstract int getContentView();

    /**
     * Builds an instruction from the retained driver and job ids and the given type, then hands it
     * to the presenter.
     */
    protected void fireFsmEvent(InstructionType event, final Callback<Job, RestError> callback) {
        Instruction instruction = new Instruction();
        instruction.driverId = retainContext.driverId;
        instruction.jobId = retainContext.jobId;
        instruction.type = event;
        performInstructionPresenter.perform(instruction);
    }

    /**
     * The presenter's View callbacks have empty bodies here, so this class ignores instruction
     * progress and results unless a subclass overrides them.
     */
    @Override
    public void onBeforeHandlePerformInstruction(Instruction instruction) {
    }

    @Override
    public void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result) {
    }

    @Override
    public void onPerformInstructionHandled(Instruction instruction, InstructionResult result) {
    }

    @Override
    public void onPerformInstructionCancelled(Instruction instruction) {
    }

    void onJobChangedEvent(C.events.JobChangedEvent jobChangedEvent) {
        logger.v("onJobChangedEvent()");
        // Bit 4 marks a change to the job and stays set until the activity ends, so finish reports
        // it; for example, 0 becomes 4.
        retainContext.resultCode |= 4;
        if (!isFinishing()) {
            updateViews();
        }
    }

    void onGotoStopEvent(JobDetailsFragment.GotoStopEvent goToStopEvent) {
        logger.v("onGotoStopEvent()");

        // Bit 8 marks a jump to a stop; after an earlier job change the code is 4|8 = 12, returned
        // together with the STOP extra.
        retainContext.resultCode |= 8;
        resultData = new Intent();
        resultData.putExtra("STOP", goToStopEvent.getStop());
        finish();
    }

    void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent handledInstructionEvent) {
        logger.v("onHandledInstructionEvent()");

        // Only instructions for this same job refresh the screen, and only while the activity is
        // attached and not finishing; a null jobId never matches.
        if (handledInstructionEvent.getInstruction().jobId != null
                && handledInstructionEvent.getInstruction().jobId.equals(retainContext.jobId)
                && delegator.isActivityAttached()
                && !isFinishing()) {
            updateViewsOnUiThread();
        }
    }

    @Override
    public void finish() {
        // With no bits set, any result set earlier, such as 32 from the back button, is left as it
        // is; otherwise the accumulated code replaces it, with resultData attached when
        // onGotoStopEvent supplied one.
        if (retainContext.resultCode != 0) {
            if (resultData != null) {
                setResult(retainContext.resultCode, resultData);
            } else {
                setResult(retainContext.resultCode);
            }
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        daLogger.v("'job details' activity. back button press");
        setShowAtMapActivityResult();
        super.onBackPressed();
    }

    @Override
    public void openSignatureScreen(Passenger passenger) {
        // Looks up the current job and starts signature capture with request code 119, passing
        // DRIVER_PASSENGER_ON_BOARD as the instruction type that goes with it.
        driverDelegator.takeSignature(jobs.get(retainContext.jobId), passenger,
                119,
                InstructionType.DRIVER_PASSENGER_ON_BOARD);
    }

    /**
     * Serializable so the metacode can store it in the saved-state bundle; resultCode is a bit set
     * made from 4 (job changed) and 8 (go to stop).
     */
    protected static class RetainContext implements Serializable {
        public UUID driverId;
        public UUID jobId;
        public int resultCode = 0;
    }
}
