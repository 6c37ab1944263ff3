/*
 * Job-offer screen built on the shared job-details activity. A long press on take or decline fires
 * the matching FSM instruction and closes the screen. The screen also closes itself when a handled
 * JOB_ALLOCATED instruction refers to the job it shows.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.widget.Button;

import com.google.common.base.Objects;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

public class OfferJobActivity extends BaseJobDetailsActivity {

  protected Button takeButton;
  protected Button declineButton;

  protected Logger logger;
  protected Logger daLogger;


  @Override
  protected int getContentView() {
    return R.layout.activity__offer_job;
  }

  @Override
  protected void initViews() {
    super.initViews();

    // Long clicks are used instead of taps, so a single touch does nothing. Returning true
    // consumes the event.
    uiUtils.setOnLongClickListener(declineButton, view -> {
      daLogger.v("'offer job' activity. 'decline' button longClick");
      // No extra payload is sent with the decline instruction.
      fireFsmEvent(InstructionType.DRIVER_NOT_TAKE_JOB, null);
      finish();
      return true;
    });

    uiUtils.setOnLongClickListener(takeButton, view -> {
      daLogger.v("'offer job' activity. 'take' button longClick");
      fireFsmEvent(InstructionType.DRIVER_TAKES_JOB, null);
      finish();
      return true;
    });
  }

  @Override
  void onHandledInstructionEvent(InstructionManager.HandledInstructionEvent event) {
    logger.v("onHandledInstructionEvent()");
    // Objects.equal treats two null job ids as equal and never throws on null. The isFinishing
    // check skips finish when a button press has already closed the screen.
    if (event.getInstruction().type == InstructionType.JOB_ALLOCATED &&
        Objects.equal(event.getInstruction().jobId, retainContext.jobId) && !isFinishing()) {
      finish();
    }
  }
}
