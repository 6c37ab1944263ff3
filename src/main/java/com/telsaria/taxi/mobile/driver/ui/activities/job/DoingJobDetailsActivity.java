/*
 * Shows the driver one button for the next step of the current job, and closes the screen when the
 * job no longer fits it. updateViews loads the driver and job and asks availability which events
 * are allowed now. It binds one event to fsmButton, using a caption and an icon looked up by names
 * built from the event, and a long press fires that event. The instruction callbacks and
 * checkPOBWithDisabledDropOff then finish the activity when the job moves past this screen.
 * checkPOBWithDisabledDropOff runs on creation and after passenger-on-board.
 * DoingJobDetailsActivity_Metacode assigns the loggers, fsmButton, alertManager, drivers and
 * availability.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.utils.LayoutDirectionUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.PerformInstructionResultStatus;

import java.util.List;
import java.util.Locale;

import org.brooth.jeta.eventbus.BaseMessage;

public class DoingJobDetailsActivity extends BaseEditJobDetailsActivity {

    /**
     * Joined with the InstructionType name to find the caption string; DRIVER_AT_DROP_OFF gives
     * "doingJobActivity_caption_fsm_DRIVER_AT_DROP_OFF".
     */
    protected static final String EVENT_RESOURCE_PREFIX = "doingJobActivity_caption_fsm_";
    /**
     * The drawable name is this prefix, the lowercased event name and the postfix;
     * DRIVER_AT_PICKUP gives "menu_item__driver_at_pickup_day".
     */
    protected static final String EVENT_DRAWABLE_RESOURCE_PREFIX = "menu_item__";
    protected static final String EVENT_DRAWABLE_RESOURCE_POSTFIX = "_day";

    protected AlertManager alertManager;
    protected Button fsmButton;

    protected DriverProvider drivers;
    protected Availability availability;

    protected Logger daLogger;
    protected Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked at once, so a job that is already on board with drop-off unavailable leaves this
        // screen before any button is bound or pressed.
        checkPOBWithDisabledDropOff();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity__doing_job;
    }

    @Override
    public void updateViews() {
        super.updateViews();

        Driver driver = drivers.get(retainContext.driverId);
        final Job job = jobs.get(retainContext.jobId);
        // Without both the driver and the job there is nothing to bind, so the screen closes
        // instead of showing a stale button.
        if (driver == null || job == null) {
            finish();
            return;
        }

        List<InstructionType> events = availability.getAvailableEvents(driver, job);
        // No allowed event means the button would have no action, so the screen closes.
        if (events.isEmpty()) {
            finish();
            return;
        }

        final int captionId;
        final int drawableId;
        final InstructionType event;
        // While the job is STOP_AND_WAIT the button shows the drop-off step whatever the list
        // holds, but it is disabled further down, so it only displays the step.
        if (job.status != JobStatus.STOP_AND_WAIT) {
            event = events.get(0);
        } else {
            event = InstructionType.DRIVER_AT_DROP_OFF;
        }

        String resourceName = EVENT_RESOURCE_PREFIX + event.name();
        captionId = getResources().getIdentifier(resourceName, "string", getPackageName());
        // getIdentifier returns 0 when no resource has that name, so an InstructionType without a
        // caption string stops here with IllegalStateException.
        if (captionId == 0) {
            throw new IllegalStateException("No resource for string: \"" + resourceName + "\"");
        }

        resourceName = EVENT_DRAWABLE_RESOURCE_PREFIX
                + event.name().toLowerCase(Locale.ENGLISH)
                + EVENT_DRAWABLE_RESOURCE_POSTFIX;
        drawableId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        if (drawableId == 0) {
            throw new IllegalStateException("No drawable resource: \"" + resourceName + "\"");
        }

        fsmButton.setEnabled(job.status != JobStatus.STOP_AND_WAIT);
        fsmButton.setText(captionId);
        // The icon goes on the right in right-to-left layouts and on the left otherwise, so it
        // always sits before the caption text.
        if (LayoutDirectionUtils.isRtl()) {
            fsmButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        } else {
            fsmButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        }
        // captionId and event are captured per call, so each updateViews replaces the listener
        // with one bound to the current event.
        uiUtils.setOnLongClickListener(fsmButton, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Once finish() has been requested, long presses are ignored; returning true
                // consumes the long click in both cases.
                if (!isFinishing()) {
                    daLogger.v("'doing job' activity. '%s' button longClick", getString(captionId));
                    fireFsmEvent(event, null);
                }
                return true;
            }
        });
    }

    @Override
    public void onBeforeHandlePerformInstruction(Instruction instruction) {
        super.onBeforeHandlePerformInstruction(instruction);
        // After the base handling, any instruction other than arriving at pickup or drop-off
        // closes the screen; those two keep it open for their result.
        if (instruction.type != InstructionType.DRIVER_AT_PICKUP &&
                instruction.type != InstructionType.DRIVER_AT_DROP_OFF) {
            finish();
        }
    }

    @Override
    public void onInstructionsPerformed(Instruction instruction, PerformInstructionAction.Result result) {
        super.onInstructionsPerformed(instruction, result);
        logger.d("onInstructionsPerformed");
        // Only a successful drop-off closes the screen; the OR sets the bit with value 2 and keeps
        // any bits already in resultCode.
        if (instruction.type == InstructionType.DRIVER_AT_DROP_OFF
                && result.getStatus() == PerformInstructionResultStatus.OK) {
            logger.d("At Drop Off performed: finish activity");
            retainContext.resultCode |= 2;
            finish();
        }
        // Putting the passenger on board may leave drop-off unavailable, so the same check as on
        // creation runs again.
        if (instruction.type == InstructionType.DRIVER_PASSENGER_ON_BOARD) {
            checkPOBWithDisabledDropOff();
        }
    }

    private void checkPOBWithDisabledDropOff() {
        jobs.invalidate(retainContext.jobId);
        Job job = jobs.get(retainContext.jobId);
        // A null job is ignored. The event is published on the MetaHelper bus before finish(), so
        // subscribers receive it while this screen is still closing.
        if (job != null && job.status == JobStatus.PASSENGER_ON_BOARD && !availability.isAtDropOffStatusAvailable(job)) {
            MetaHelper.bus().publish(new OnOpenFinishJobActivityEvent());
            finish();
        }
    }

    /**
     * Carries no data of its own; the private constructor means only DoingJobDetailsActivity can
     * create it.
     */
    public static class OnOpenFinishJobActivityEvent extends BaseMessage {
        private OnOpenFinishJobActivityEvent() {
            super(-1, "");
        }
    }
}
