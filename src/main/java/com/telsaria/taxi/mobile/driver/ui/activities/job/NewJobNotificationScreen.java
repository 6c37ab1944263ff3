/*
 * Holds the model of the new-job notification screen. After base init it reads the current driver
 * id from the session manager and the job id from the intent's "JOB_ID" extra. It then asks the
 * injected factory for a presenter, which it finishes when the screen finishes.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.china.ui.base.Screen;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter;

import java.util.UUID;

public class NewJobNotificationScreen extends Screen {

  // model
  protected NewJobNotificationPresenter newJobNotificationPresenter;
  /**
   * Set by the metacode from DriverScreenScope. Like sessionManager, it must be injected before
   * init runs.
   */
  protected EntityFactory factory;

  // infrastructure
  protected SessionManager sessionManager;


  public NewJobNotificationScreen(NewJobNotificationActivity activity) {
    super(C.screens.NEW_JOB_NOTIFICATION, NewJobNotificationScreen.class.getSimpleName(), activity.getIntent());
  }


  @Override
  public void init() {
    super.init();

    UUID driverId = sessionManager.getCurrentDriverId();
    // Without a logged-in driver the screen closes at once and the presenter stays null.
    if (driverId == null) { // safety net
      activity.finishScreen();
      return;
    }
    UUID jobId = (UUID) intent.getSerializableExtra("JOB_ID");

    newJobNotificationPresenter = factory.initPresenter(driverId, jobId);
  }


  @Override
  public void finish() {
    super.finish();
    // The null check covers the early return in init, where no presenter was created.
    if (newJobNotificationPresenter != null)
      newJobNotificationPresenter.finish();
  }

  interface EntityFactory {
    NewJobNotificationPresenter initPresenter(UUID driverId, UUID jobId);
  }
}
