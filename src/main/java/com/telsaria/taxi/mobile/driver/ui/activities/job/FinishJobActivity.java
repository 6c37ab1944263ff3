/*
 * Finishes a job from a screen whose finish button responds to a long press and is enabled only
 * for jobs that can be finished, handing the finishing itself to the job finisher fragment. Two
 * launch flags, FINISH_JOB and ADD_DELIVERY_STOP_CONTACT, are read in initRetains, and each acts
 * once on resume: the first starts finishing and the second starts a signature capture. A
 * successful result for request 117 is also passed to the superclass as request 116, and then
 * finishing starts.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

public class FinishJobActivity extends BaseEditJobDetailsActivity {

    protected Logger logger;

    protected DriverProvider drivers;

    protected Button finishButton;

    protected boolean finishJob;
    protected boolean addDeliveryStopContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.v("onCreate()");
        setJobDetailsFragmentContentView(R.layout.fragment__finish_job);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity__finish_job;
    }

    @Override
    protected void initRetains() {
        super.initRetains();
        Intent intent = getIntent();
        finishJob = intent.getBooleanExtra("FINISH_JOB", false);
        addDeliveryStopContact = intent.getBooleanExtra("ADD_DELIVERY_STOP_CONTACT", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only a long click triggers finishing, and returning true consumes the event.
        uiUtils.setOnLongClickListener(finishButton, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                daLogger.v("'finish job' activity. 'finish' button longClick");
                doFinish();
                return true;
            }
        });
    }

    protected void doFinish() {
        // Each extra defaults to false, so without extras the fragment is asked to confirm and to
        // run silently. FINISH_JOB_NO_CONFIRM set to true turns confirmation off, and
        // FINISH_JOB_NO_SILENT set to true turns silent mode off.
        boolean showConfirm = !getIntent().getBooleanExtra("FINISH_JOB_NO_CONFIRM", false);
        boolean silent = !getIntent().getBooleanExtra("FINISH_JOB_NO_SILENT", false);
        getJobFinisherFragment().doFinish(showConfirm, silent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.v("onActivityResult(requestCode: %d, resultCode: %d)", requestCode, resultCode);
        if (requestCode == 117) {
            if (resultCode == RESULT_OK) {
                // the finish signature also completes the delivery stop contact signature
                super.onActivityResult(116, resultCode, data);
                doFinish();
            }
        }
        // This runs for every request, 117 included, so a successful 117 reaches the superclass
        // twice: first as 116, then as 117.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateViews() {
        logger.i("updateViews");
        super.updateViews();

        jobs.invalidate(retainContext.jobId);
        Job job = jobs.get(retainContext.jobId);
        // The button is disabled when the job is missing, is in STOP_AND_WAIT, or is a
        // destination-unknown delivery with exactly one stop. Such a delivery with one stop
        // disables it, and the same job with two stops enables it.
        boolean enabled = job!= null
                && job.status != JobStatus.STOP_AND_WAIT
                && !(availability.isDestinationUnknownDelivery(job) && job.stops.size() == 1);
        finishButton.setEnabled(enabled);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (finishJob) {
            doFinish();
            // The flag is cleared after use so a later resume does not start the finish flow
            // again.
            finishJob = false;
        }

        if (addDeliveryStopContact) {
            // The flag is cleared before the signature starts so that coming back to this screen
            // does not ask for it again. The result arrives under request 118, which
            // onActivityResult here passes straight to the superclass.
            addDeliveryStopContact = false;
            uiUtils.showToast(getString(R.string.signature_takeSignatureBeforeResumeMsg, getString(R.string.jobDetailsFragment_passenger_noName)), Toast.LENGTH_SHORT);
            Job job = jobs.get(retainContext.jobId);
            driverDelegator.takeSignature(job, null, 118, InstructionType.DRIVER_RESUME_JOURNEY);
        }
    }

}
