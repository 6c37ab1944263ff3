/*
 * Shows the rank service queues screen and lets the driver leave all ranks with a long press.
 * onCreated finishes right away when no driver is logged in; otherwise it adds a status bar
 * fragment and enables the leave-all button from availability. A long press builds a
 * DRIVER_LEAVE_RANK instruction, asks availability whether it may run, and then either passes it
 * to the instruction manager and closes, or shows the error as a toast.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.zones;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.china.Callback;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;

import java.util.UUID;

public class RankServiceQueuesActivity extends DriverActivity {

  @Override
  protected Screen createScreen() {
    // The screen object holds the rank zone and workflow presenter for this activity.
    return new RankServiceQueuesScreen(this);
  }

  protected SessionManager sessionManager;
  protected Availability availability;
  protected ChinaActivityDelegator delegator;
  protected Logger daLogger;
  protected UiUtils uiUtils;
  protected InstructionManager fsm;

  protected Button leaveAllButton;

  /**
   * Saved to and restored from the retain bundle by the metacode, so it survives recreation.
   */
  protected UUID driverId;

  @Override
  protected void onCreated(Bundle savedInstanceState) {
    super.onCreated(savedInstanceState);
    setContentView(R.layout.activity__rank_service_queues);
    // Keeps the display awake while this screen is shown.
    delegator.setKeepScreenOnMode();

    driverId = sessionManager.getCurrentDriverId();
    // Without a driver nothing below can work, so the screen closes; the return stops the fragment
    // setup and button wiring.
    if (driverId == null) {
      finishScreen();
      return;
    }

    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentById(R.id.rankServiceQueuesActivity_statusBarFragment);
    // After recreation the fragment manager has already restored the status bar, so it is added
    // only when missing to avoid a duplicate.
    if (fragment == null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      StatusBarFragment statusBarFragment = StatusBarFragment.newInstance(driverId, null);
      transaction.add(R.id.rankServiceQueuesActivity_statusBarFragment, statusBarFragment).commit();
    }

    // Enablement is read once here, so a change in availability later is not reflected until the
    // activity is created again.
    leaveAllButton.setEnabled(availability.canLeaveRanks());
    uiUtils.setOnLongClickListener(leaveAllButton, new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        onLongClickLeaveAllButton();
        // Returning true consumes the long press so no click is fired after it.
        return true;
      }
    });
  }

  protected void onClickBackButton() {
    daLogger.d("'rank service queues' activity. 'back' button click");
    finishScreen();
  }

  /**
   * Reached only by a long press, which guards against leaving every rank by accident.
   */
  protected void onLongClickLeaveAllButton() {
    daLogger.d("'rank service queues' activity. 'leave all' button long click");
    Instruction instruction = new Instruction();
    instruction.type = InstructionType.DRIVER_LEAVE_RANK;
    instruction.driverId = driverId;

    // The instruction goes to the instruction manager only if availability accepts it; onComplete
    // receives the instruction to run, which may differ from the one passed in.
    availability.isAvailableRunFsmEvent(instruction, new Callback<Instruction, Availability.RunFsmEventError>() {
      @Override
      public void onComplete(Instruction result) {
        fsm.handleEvent(result);
        // The screen closes only on success, so on an error the driver stays here to read the
        // toast.
        finishScreen();
      }

      @Override
      public void onError(Availability.RunFsmEventError error) {
        uiUtils.showToast(error.message, Toast.LENGTH_LONG);
      }
    });
  }

}
