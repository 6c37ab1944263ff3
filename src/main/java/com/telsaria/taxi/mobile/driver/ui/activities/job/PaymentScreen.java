/*
 * Holds the model of the payment screen. After base init it needs both a logged-in driver and a
 * "JOB_ID" intent extra. With both present it asks the injected factory to build the payment scene
 * for that driver and job.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene;

import java.util.UUID;

public class PaymentScreen extends Screen {

  // model
  protected SumupPaymentScene paymentScene;
  protected EntityFactory factory;

  // infrastructure
  protected SessionManager sessionManager;

  protected Logger logger;


  public PaymentScreen(SumupPaymentActivity activity) {
    super(C.screens.PAYMENT_SCREEN, PaymentScreen.class.getSimpleName(), activity.getIntent());
  }


  @Override
  public void init() {
    super.init();

    UUID driverId = sessionManager.getCurrentDriverId();
    // A missing driver is logged as a warning and closes the screen; paymentScene then stays null.
    if (driverId == null) { // safety net
      logger.w("driver is not logged in");
      activity.finishScreen();
      return;
    }

    UUID jobId = (UUID) intent.getSerializableExtra("JOB_ID");
    // A missing job id is treated as a caller error and throws, rather than closing the screen as
    // in the driver case.
    if (jobId == null) {
      throw new IllegalArgumentException("given intent has no job ID extra");
    }

    paymentScene = factory.initScene(driverId, jobId);
  }


  interface EntityFactory {
    SumupPaymentScene initScene(UUID driverId, UUID jobId);
  }
}
