/*
 * Shows one job offer to the driver: the ETA and distance to pickup, an optional pickup address, a
 * countdown, and long-press accept and decline buttons. onCreated builds the UI from the job whose
 * id the ConfirmJobPresenter holds. An accept sends an instruction through
 * PerformInstructionPresenter, and its callbacks chain JOB_SEEN into DRIVER_ON_WAY before closing
 * with result code 2. A handled JOB_FINISH_CONFIRM closes with result code 0. Declining is handed
 * to a headless JobEditorFragment. The back button does nothing here.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionResult;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;
import com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter;

public class ConfirmJobActivity extends DriverActivity
    implements ConfirmJobPresenter.View,
               PerformInstructionPresenter.View
{

    /**
     * The metacode's applyLogger assigns both loggers, by the names "ConfirmJobActivity" and
     * "DriverActivity". daLogger records the button long-presses.
     */
    protected Logger logger;
    protected Logger daLogger;

    protected UiUtils uiUtils;
    protected DriverUiDelegator driverUiDelegator;

    protected ConfirmJobPresenter presenter;
    protected PerformInstructionPresenter performInstructionPresenter;

    protected Availability availability;
    protected JobProvider jobs;
    protected SessionManager sessionManager;

    /**
     * The metacode's applyFindViews fills these view fields from the confirmJobActivity_* ids.
     */
    protected TextView pickupEtaAndDistanceTextView;
    protected TextView pickupAddress;
    protected Button acceptButton;
    protected Button declineButton;
    protected ViewGroup progressBox;
    protected ProgressBar progressBar;
    protected TextView progressTextView;
    protected TextView titleTextView;
    protected TextView messageTextView;

    @Override
    protected Screen createScreen() {
        return new ConfirmJobScreen(this);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        logger.d("onCreate()");

        driverUiDelegator.setWakeupAndKeepOnScreenMode();
        // Injects from the session meta scope. The metacode fills only the field groups whose
        // scope type this scope can be assigned to.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        setContentView(R.layout.activity__confirm_job);

        // The job is looked up by the presenter's job id. If it is no longer stored, the screen
        // finishes at once and none of the views below are set up.
        Job job = jobs.get(presenter.getJobId());
        if (job == null) {
            finishScreen();
            return;
        }

        JobEditorFragment jobEditorFragment;
        // An empty status bar container means this is the first creation. After a recreation the
        // fragment manager has already restored both fragments, so the editor is found by its
        // "JOB_EDITOR" tag instead of being added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.confirmJobActivity_statusBarFragment) == null) {
            jobEditorFragment = JobEditorFragment.newInstance(presenter.getDriverId(), presenter.getJobId());
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.confirmJobActivity_statusBarFragment, StatusBarFragment.newInstance(null, presenter.getJobId()))
                .add(jobEditorFragment, "JOB_EDITOR")
                .commit();
        } else {
            jobEditorFragment = (JobEditorFragment) getSupportFragmentManager().findFragmentByTag("JOB_EDITOR");
        }

        // A final copy lets the decline listener below capture the fragment.
        final JobEditorFragment fragment = jobEditorFragment;

        // The first stop is the pickup. The job must have at least one stop, since get(0) throws
        // on an empty list.
        Stop pickup = job.getStops().get(0);
        // The ETA line is shown only when both distance and ETA are known; otherwise it is hidden.
        if (pickup.distance != null && pickup.eta != null) {
            String defaultDistMeasure = getString(R.string.distanceMeasure_km);
            String dm = prefs.getString("DISTANCE_MEASUREMENT", defaultDistMeasure);

            // Any stored unit other than "km" or "mi" falls back to km, ignoring case. For
            // example, "MI" keeps miles, while "miles" becomes km.
            if (!dm.equalsIgnoreCase("km") && !dm.equalsIgnoreCase("mi")) {
                dm = "km";
            }
            // The format string receives the ETA, the distance, the unit label and three HTML
            // colors. Html.fromHtml then turns the result into styled text.
            Spanned etaMessage = Html.fromHtml(
                    getString(
                            R.string.confirmJobActivity_pickupEtaAndDistanceMsg,
                            pickup.eta,
                            pickup.distance,
                            getString((dm.equalsIgnoreCase("km")) ? R.string.distanceMeasure_km : R.string.distanceMeasure_mi),
                            getHtmlColor(R.attr.confirm_job_eta_text),
                            getHtmlColor(R.attr.confirm_job_mileage_text),
                            getHtmlColor(R.attr.confirm_job_to_pickup_text)
                    )
            );

            pickupEtaAndDistanceTextView.setText(etaMessage);
            pickupEtaAndDistanceTextView.setVisibility(View.VISIBLE);

        } else {
            pickupEtaAndDistanceTextView.setVisibility(View.GONE);
        }

        // Accepting needs a long press. It tells the presenter first and then sends the
        // instruction through jobAccepted.
        uiUtils.setOnLongClickListener(acceptButton, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                daLogger.v("'confirm job' activity. 'accept' button longClick");
                presenter.onJobAccepted();
                jobAccepted();
                return true;
            }
        });

        Driver currentDriver = sessionManager.getCurrentDriver();

        // Decline is offered only when availability allows it for this job and driver. The decline
        // itself is done by the job editor fragment.
        if (availability.canDeclineJob(job, currentDriver)) {
            declineButton.setVisibility(View.VISIBLE);
            uiUtils.setOnLongClickListener(declineButton, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    daLogger.v("'confirm job' activity. 'decline' button longClick");
                    fragment.decline();
                    return true;
                }
            });
        } else {
            declineButton.setVisibility(View.GONE);
        }

        // A remaining time of zero hides the countdown. Otherwise the bar and the text start from
        // the presenter's current values, and updateProgress and updateLeftTime change them later.
        if (presenter.getLeftTime() == 0) {
            progressBox.setVisibility(View.GONE);

        } else {
            progressBox.setVisibility(View.VISIBLE);
            progressBar.setProgress(presenter.getProgress());
            progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, presenter.getLeftTime()));
        }

        // Next jobs and ordinary jobs use separate preferences for showing the pickup address, and
        // both default to off.
        boolean showPickupAddress;
        if (availability.isNextJob(currentDriver)) {
            showPickupAddress = prefs.getBoolean("SHOW_NEXT_JOBS_PICKUP_ADDRESS", false);
        } else {
            showPickupAddress = prefs.getBoolean("SHOW_PICKUP_ADDRESS", false);
        }

        if (showPickupAddress) {
            pickupAddress.setVisibility(View.VISIBLE);
            // The spannable gets the raw pickup address together with the address that
            // availability returns for the job's status.
            pickupAddress.setText(new AddressSpannable(
                    pickup.address,
                    availability.getStopAddress(job.status, pickup.address)));
        }

        // For a next job, the message depends on AUTO_ACCEPT_NEXT_JOBS, which defaults to true.
        if (availability.isNextJob(currentDriver)) {
            titleTextView.setText(R.string.confirmJobActivity_nextJobTitle);
            if (prefs.getBoolean("AUTO_ACCEPT_NEXT_JOBS", true)) {
                messageTextView.setText(R.string.confirmJobActivity_nextJobAutoAcceptMessage);
            } else {
                messageTextView.setText(R.string.confirmJobActivity_nextJobAutoDeclineMessage);
            }
        } else {
            titleTextView.setText(R.string.mainActivity_jobAllocatedDialog_title);
            messageTextView.setText(R.string.confirmJobActivity_message);
        }
    }

    /**
     * Resolves a theme attribute to a string resource and formats it for HTML. A string of six or
     * more characters loses its first three characters and gets a "#" in front, so "#ff112233"
     * becomes "#112233". Shorter strings are returned unchanged.
     */
    protected String getHtmlColor(int attr) {
        String colorValue = getString(uiUtils.getStyledResourceId(this, attr));
        if (colorValue.length() >= 6) {
            colorValue = "#" + colorValue.substring(3, colorValue.length());
        }
        return colorValue;
    }

    @Override
    protected void onResume() {
        logger.v("onResume()");

        super.onResume();
        // Both presenters take this activity as their view after super.onResume. onPause detaches
        // them before super.onPause, which mirrors this order.
        presenter.attach(this);
        performInstructionPresenter.attach(this);
    }

    @Override
    protected void onPause() {
        logger.v("onPause()");
        presenter.detach(this);
        performInstructionPresenter.detach(this);
        super.onPause();
    }

    @Override
    protected void onDestroyed() {
        logger.d("onDestroy");
        // Stops the presenter's timer together with the activity.
        presenter.stopTimer();
        super.onDestroyed();
    }

    @Override
    public void onBackPressed() {
        // - denying to close activity by back button
    }

    @Override
    public void onBeforeHandlePerformInstruction(Instruction instruction) {
        // - nothing to do
    }

    @Override
    public void onPerformInstructionHandled(Instruction instruction, InstructionResult handleResult) {
        // Only a handled JOB_FINISH_CONFIRM closes the screen, with result code 0, after stopping
        // the timer. Other instructions are ignored here.
        if (handleResult == InstructionResult.HANDLED && instruction.type == InstructionType.JOB_FINISH_CONFIRM) {
            presenter.stopTimer();
            complete(0);
        }
    }

    @Override
    public void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result) {
        // ALREADY_COMMITTED is treated like OK, so an instruction that was already applied still
        // moves the flow on.
        if ((result.getStatus() == PerformInstructionResultStatus.OK) ||
            (result.getStatus() == PerformInstructionResultStatus.ALREADY_COMMITTED)) {

            // A confirmed JOB_SEEN is followed by a DRIVER_ON_WAY instruction, one for each
            // JOB_SEEN entry in the returned list.
            if (instruction.type == InstructionType.JOB_SEEN) {
                for (Instruction i: result.getInstructions()) {
                    if (i.type == InstructionType.JOB_SEEN) {
                        Instruction driverOnWay = new Instruction();
                        driverOnWay.driverId = presenter.getDriverId();
                        driverOnWay.jobId = presenter.getJobId();
                        driverOnWay.type = InstructionType.DRIVER_ON_WAY;

                        performInstructionPresenter.perform(driverOnWay);
                    }
                }
            }

            // The screen closes with result code 2 as soon as the returned list holds a
            // DRIVER_ON_WAY. The return stops any further looping.
            if (instruction.type == InstructionType.DRIVER_ON_WAY) {
                for (Instruction i: result.getInstructions()) {
                    if (i.type == InstructionType.DRIVER_ON_WAY) {
                        complete(2);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onPerformInstructionCancelled(Instruction instruction) {
        logger.v("onPerformInstructionCancelled");
        // A cancelled instruction is reported to the presenter as a cancelled accept.
        presenter.onJobAcceptCancelled();
    }

    @Override
    public void openSignatureScreen(Passenger passenger) {
        // - nothing to do
    }

    @Override
    public void updateProgress(int pr) {
        progressBar.setProgress(pr);
    }

    @Override
    public void updateLeftTime(int leftTime) {
        progressTextView.setText(getString(R.string.confirmJobActivity_progressMsg, leftTime));
    }

    @Override
    public void complete(int result) {
        // The buttons are disabled first, so no further long press can send instructions while the
        // screen finishes.
        acceptButton.setEnabled(false);
        declineButton.setEnabled(false);

        Intent data = new Intent();
        // The job id goes back to the caller with the result code.
        data.putExtra("JOB_ID", presenter.getJobId());
        setResult(result, data);

        finishScreen();
    }

    @Override
    public void jobAccepted() {
        Job job = jobs.get(presenter.getJobId());

        Instruction instruction = new Instruction();
        instruction.driverId = presenter.getDriverId();
        instruction.jobId = presenter.getJobId();
        // If availability requires a seen confirmation, JOB_SEEN goes first and
        // onInstructionsPerformed chains DRIVER_ON_WAY after it. Otherwise DRIVER_ON_WAY is sent
        // directly.
        instruction.type = availability.needJobSeenConfirm(job) ? InstructionType.JOB_SEEN : InstructionType.DRIVER_ON_WAY;

        performInstructionPresenter.perform(instruction);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public DialogManager getDialogManager() {
        return null;
    }

}
