/*
 * Shows the taximeter screen for the job in retainContext.jobId and switches between an "at
 * drop-off" button and a "finish" button. On each updateViews it looks the job up again, and it
 * finishes the activity if the job no longer exists. If the job is in a journey status and
 * drop-off is available, it shows the drop-off button, which fires DRIVER_AT_DROP_OFF on long
 * click; otherwise it shows the finish button, which fires DRIVER_FINISH_JOB.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment;

public class TaximeterActivity extends BaseEditJobDetailsActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity__taximeter;
    }

    /**
     * Set by TaximeterActivity_Metacode under the name "TaximeterActivity"; daLogger below gets
     * the name "DriverActivity" and records the button presses.
     */
    protected Logger logger;

    protected Logger daLogger;

    protected Button finishButton;

    protected Button atDropOffButton;

    @Override
    public void updateViews() {
        super.updateViews();

        Job job = jobs.get(retainContext.jobId);
                
        // Finishing and returning here keeps the code below from reading fields of a missing job.
        if (job == null) {
            finish();
            return;
        }
        
        // Both checks must pass; a journey status without drop-off availability falls through to
        // the finish button.
        if (JobStatus.isJourneyRelatedStatus(job.status) && availability.isAtDropOffStatusAvailable(job)) {
            finishButton.setVisibility(View.GONE);
            atDropOffButton.setVisibility(View.VISIBLE);

            uiUtils.setOnLongClickListener(atDropOffButton, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    daLogger.v("'taximeter' activity. 'at drop-off' button longClick");
                    fireFsmEvent(InstructionType.DRIVER_AT_DROP_OFF, null);
                    // Redraws right after the instruction so the choice of button and the enabled
                    // state are checked again against the job.
                    updateViews();
                    return true;
                }
            });

            // The button stays visible but can be disabled, for example while availability says
            // the job cannot yet move to drop-off.
            atDropOffButton.setEnabled(availability.canGoAtDropOffStatus(job));

        } else {
            atDropOffButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);

            uiUtils.setOnLongClickListener(finishButton, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    daLogger.v("'taximeter' activity. 'finish' button longClick");
                    doFinish();
                    return true;
                }
            });
        }
    }

    /**
     * Kept as a separate protected method so a subclass can change what the finish long-click
     * does.
     */
    protected void doFinish() {
        fireFsmEvent(InstructionType.DRIVER_FINISH_JOB, null);
    }

    @Override
    protected JobDetailsFragment createJobDetailsFragment() {
        // The fragment gets the same job id as the activity and reports back to this activity as
        // its agent.
        TaximeterFragment fragment = TaximeterFragment.newInstance(retainContext.jobId);
        fragment.setAgent(this);
        return fragment;
    }
}
