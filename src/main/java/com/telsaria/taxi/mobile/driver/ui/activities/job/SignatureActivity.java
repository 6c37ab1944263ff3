/*
 * Hosts a SignatureFragment for one job. initRetains reads the job id and an optional passenger id
 * from the intent, and initFragments passes both to the fragment it adds. Long-press buttons
 * submit the signature, take a voucher photo when the job needs one, or go back. Completion
 * arrives through onCompleteEvent, which reports RESULT_OK and closes. Back navigation, including
 * the cancel button, is refused while a signature is drawn. getSignatureFragment finds the
 * fragment again by its container id.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment;

import java.util.UUID;

public class SignatureActivity extends DriverFragmentActivity {

  protected Button continueButton;
  protected Button takeVoucherButton;
  protected Button cancelButton;
  protected LinearLayout buttonsLayout;

  // infrastructure
  protected JobProvider jobs;

  protected UiUtils uiUtils;
  protected Logger logger, daLogger;

  // intent parameters
  protected UUID jobId;
  protected UUID passengerId;


  @Override
  protected void initRetains() {
    super.initRetains();

    jobId = (UUID) getIntent().getSerializableExtra("JOB_ID");
    // The passenger id is optional. Without the extra it stays null and the fragment gets null.
    if (getIntent().hasExtra("PASSENGER_ID"))
      passengerId = (UUID) getIntent().getSerializableExtra("PASSENGER_ID");
  }


  @Override
  protected void initFragments(FragmentManager fm) {
    logger.v("initFragments()");
    super.initFragments(fm);

    // The container id used here is also the lookup key in getSignatureFragment. The submit, photo
    // and back paths all depend on this fragment being added.
    fm.beginTransaction()
      .add(R.id.signatureActivity_jobDetailsFragment, SignatureFragment.newInstance(jobId, passengerId))
      .commit();
  }


  @Override
  protected void initViews() {
    logger.v("initViews()");
    super.initViews();

    delegator.setKeepScreenOnMode();

    setContentView(R.layout.activity__signature);

    // Without a "JOB_STATUS_NEXT" extra the continue button keeps the layout's text.
    InstructionType jobStatusNext = (InstructionType) getIntent().getSerializableExtra("JOB_STATUS_NEXT");
    if (jobStatusNext != null) {
      int resId;
      // DRIVER_RESUME_JOURNEY uses a fixed string. Any other type builds a resource name from the
      // enum name, for example "doingJobActivity_caption_fsm_" followed by the constant's name.
      if (jobStatusNext == InstructionType.DRIVER_RESUME_JOURNEY)
        resId = R.string.taximeterActivity_resumeJourney;
      else {
        String captionName = "doingJobActivity_caption_fsm_" + jobStatusNext.name();
        // getIdentifier returns 0 when no string resource has that name.
        resId = getResources().getIdentifier(captionName, "string", getPackageName());
      }
      continueButton.setText(resId);
    }

    // Submission is handed to the fragment; success comes back later as a CompleteEvent.
    uiUtils.setOnLongClickListener(continueButton, view -> {
      getSignatureFragment().submit();
      return true;
    });

    // The voucher button is made visible and wired only for an existing job whose availability
    // check requires a voucher photo. Otherwise it keeps its layout visibility and gets no
    // listener.
    Job job = jobs.get(jobId);
    if (job != null && availability.needTakeVoucherPhoto(job)) {
      
      takeVoucherButton.setVisibility(View.VISIBLE);
      
      uiUtils.setOnLongClickListener(takeVoucherButton, view -> {
        getSignatureFragment().takeVoucherPhoto();
        return true;
      });
    }

    // Cancel goes through onBackPressed, so the signature-exists check below also applies to it.
    uiUtils.setOnLongClickListener(cancelButton, view -> {
      onBackPressed();
      return true;
    });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }


  /**
   * RESULT_OK lets a caller that started this activity for a result see that the signature was
   * completed.
   */
  void onCompleteEvent(SignatureFragment.CompleteEvent event) {
    logger.v("onCompleteEvent()");
    setResult(RESULT_OK);
    finish();
  }


  @Override
  public void onBackPressed() {
    // While a signature is present, back only shows a toast asking to clear it, and the activity
    // stays open.
    if (getSignatureFragment().isSignatureExist()) {
      uiUtils.showToast(R.string.signatureFragment_clearBeforeBackPressMsg, Toast.LENGTH_LONG);
      return;
    }
    super.onBackPressed();
  }


  protected SignatureFragment getSignatureFragment() {
    // Returns whatever fragment sits in the container that initFragments filled. The cast assumes
    // it is a SignatureFragment.
    return (SignatureFragment) getSupportFragmentManager().findFragmentById(R.id.signatureActivity_jobDetailsFragment);
  }

}
